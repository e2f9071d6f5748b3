// 所有武器定义

public class Weapon
{
    /**
     * Type 1 entries are the only ones with melee set to true, type 2 entries all have range 3 and
     * rank 2, and type 3 entries are the only ones with a nonzero healAmount.
     */
    public int weaponType; // 1 普通, 2 魔杖, 3 治愈
    /**
     * Every case stores its own case number here, so this matches the id passed to loadWeapon.
     * Names repeat (entries 1 and 14, 7 and 13), so this is the value that tells entries apart.
     */
    public int weaponId;   // 武器编号
    /**
     * Rank tracks weaponType across the switch: 1, 4 or 5 for type 1, always 2 for type 2 and
     * always 3 for type 3.
     */
    public int rank;
    public String name;                 // 名称
    /**
     * Only two values occur: 3 for every type 2 entry and every rank 5 entry, and 2 for all
     * others.
     */
    public int range;
    /**
     * Set to 1 only in entries 1 and 14, the two entries that use the effect_0 resources; all
     * other entries store 0.
     */
    public int magic;      // 魔法
    /**
     * In every entry minDamage is at most maxDamage; entry 12 uses 26 for both, and entry 26 has
     * the widest spread, 21 to 63.
     */
    public int minDamage;  // 最小伤害
    public int maxDamage;  // 最大伤害
    public int defense;   // 防御
    /**
     * Values run from 23 (entry 15) to 300 (entry 14); entries 14 and 17 exceed 100, and all three
     * type 3 entries use exactly 100.
     */
    public int hitRate;
    /**
     * Values run from 0 to 250; six entries use 0, and entries 14 and 17 exceed 100.
     */
    public int critChance; // 暴击
    public boolean melee;  // 是否是近战
    /**
     * Five entries set a color: 1, 7, 13, 14 and 28. A Weapon whose load assigned nothing keeps
     * the Java default of 0 here rather than -1.
     */
    public int glowColor;          // 发光颜色，-1 为无
    /**
     * Nonzero only in the three type 3 entries, rising along with their damage: 35, 42 and 46.
     */
    public int healAmount;         // 治疗量

    // 描述
    public String description;

    /**
     * Each sprite path is paired with a png of the same base name, and both of a pair are either
     * set or null. An effect pair is set only in entries 1, 2, 8, 14 and 16, and each of those
     * also sets a bullet pair.
     */
    public String effectSprite;              // 技能效果动画
    public String effectImage;               // 技能效果图片
    /**
     * Entries 7 and 13 are the only ones with a bullet pair but no effect pair.
     */
    public String bulletSprite;              // 技能子弹动画
    public String bulletImage;               // 技能子弹图片

    /**
     * The new object's contents come entirely from loadWeapon, so an unknown id or an aborted load
     * yields a Weapon with name null, zero stats and melee false.
     */
    public Weapon(int id)
    {
        // 初始化武器
        loadWeapon(id);
    }

    // 加载武器资料，未知编号时不修改任何属性
    public void loadWeapon(int id)
    {
        // When this returns true the switch is skipped, with the same result as an unknown id: no
        // field is assigned.
        if (GameConfig.shouldAbort())
            return;

        // 武器属性
        switch (id)
        {
        // Each known case assigns all 19 fields, so reloading an existing Weapon with another id
        // replaces the previous entry completely and leaves nothing of the old one.
        case 0: // 钢剑
            // Entries 0, 9 and 18 share type 1, rank 1, range 2 and no resources; their damage
            // rises from 18..25 to 21..27 to 27..36.
            weaponId = 0;
            name = "钢剑";
            weaponType = 1;
            rank = 1;
            range = 2;
            magic = 0;
            minDamage = 18;
            maxDamage = 25;
            defense = 5;
            hitRate = 69;
            critChance = 5;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "钢铁制作的剑";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        // Entry 14 repeats this name, description and set of resources, but it uses a different
        // defense, hitRate, critChance and glowColor.
        case 1: // 冥狱杖
            weaponId = 1;
            name = "冥狱杖";
            weaponType = 2;
            rank = 2;
            range = 3;
            magic = 1;
            minDamage = 19;
            maxDamage = 33;
            defense = 9;
            hitRate = 79;
            critChance = 5;
            healAmount = 0;
            melee = false;
            glowColor = 9339353;
            description = "地狱黑炎中诞生的法杖";

            effectSprite = "/effect_0.sprite";
            effectImage = "/effect_0.png";
            bulletSprite = "/b_effect_0.sprite";
            bulletImage = "/b_effect_0.png";
            break;
        // This is the first of three type 3 entries (2, 8, 16). All three share range 2, hitRate
        // 100, melee false and the effect_1 and b_effect_1 resources, and differ only in name,
        // description, damage, defense, critChance and healAmount.
        case 2: // 治愈杖
            weaponId = 2;
            name = "治愈杖";
            weaponType = 3;
            rank = 3;
            range = 2;
            magic = 0;
            minDamage = 15;
            maxDamage = 25;
            defense = 3;
            hitRate = 100;
            critChance = 4;
            healAmount = 35;
            melee = false;
            glowColor = -1;
            description = "可以恢复少量生命值";

            effectSprite = "/effect_1.sprite";
            effectImage = "/effect_1.png";
            bulletSprite = "/b_effect_1.sprite";
            bulletImage = "/b_effect_1.png";

            break;
        case 3: // 细剑
            weaponId = 3;
            name = "细剑";
            weaponType = 1;
            rank = 1;
            range = 2;
            magic = 0;
            minDamage = 12;
            maxDamage = 17;
            defense = 3;
            // With damage 12 to 17, this has the lowest minimum and maximum damage of any rank 1
            // entry.
            hitRate = 85;
            critChance = 15;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "非常细小锋利的剑";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 4: // 钢铁巨剑
            weaponId = 4;
            name = "钢铁巨剑";
            weaponType = 1;
            rank = 1;
            range = 2;
            magic = 0;
            minDamage = 15;
            maxDamage = 28;
            defense = 7;
            // Compared with entry 0, maxDamage rises to 28 and defense to 7, while hitRate falls
            // from 69 to 42.
            hitRate = 42;
            critChance = 3;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "非常巨大的剑";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 5: // 铁枪
            weaponId = 5;
            name = "铁枪";
            weaponType = 1;
            // First rank 4 entry; every rank 4 entry (5, 7, 13, 20, 23) is type 1 with range 2.
            rank = 4;
            range = 2;
            magic = 0;
            minDamage = 21;
            maxDamage = 27;
            defense = 8;
            hitRate = 59;
            critChance = 10;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "生锈的铁枪";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        // This entry has melee set to true, even though it has range 3 like the staff
        // entries.
        case 6: // 铁弓
            weaponId = 6;
            name = "铁弓";
            weaponType = 1;
            // Rank 5 entries (6, 19, 24) are the only type 1 entries with range 3.
            rank = 5;
            range = 3;
            magic = 0;
            minDamage = 9;
            maxDamage = 25;
            defense = 3;
            hitRate = 81;
            critChance = 9;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "生锈的铁弓";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        // Entry 13 has the same name, damage and look as this one. Only defense (98 vs 9) and
        // critChance (91 vs 2) differ.
        case 7: // 雷炎
            weaponId = 7;
            name = "雷炎";
            weaponType = 1;
            rank = 4;
            range = 2;
            magic = 0;
            minDamage = 23;
            maxDamage = 31;
            defense = 9;
            hitRate = 66;
            critChance = 2;
            healAmount = 0;
            melee = true;
            // Entries 7 and 13 use the same glowColor value.
            glowColor = 16139231;
            description = "雷鸣战神之枪";

            effectSprite = null;
            effectImage = null;
            bulletSprite = "/b_effect_2.sprite";
            bulletImage = "/b_effect_2.png";

            break;
        case 8: // 圣光之杖
            weaponId = 8;
            name = "圣光之杖";
            weaponType = 3;
            rank = 3;
            range = 2;
            magic = 0;
            minDamage = 25;
            maxDamage = 42;
            defense = 11;
            hitRate = 100;
            critChance = 31;
            healAmount = 42;
            melee = false;
            glowColor = -1;
            description = "可以恢复适量生命值";

            effectSprite = "/effect_1.sprite";
            effectImage = "/effect_1.png";
            bulletSprite = "/b_effect_1.sprite";
            bulletImage = "/b_effect_1.png";

            break;
        case 9: // 银剑
            weaponId = 9;
            name = "银剑";
            weaponType = 1;
            rank = 1;
            range = 2;
            magic = 0;
            minDamage = 21;
            maxDamage = 27;
            defense = 6;
            hitRate = 71;
            critChance = 6;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "纯银制作的剑";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 10: // 狮心剑
            weaponId = 10;
            name = "狮心剑";
            weaponType = 1;
            rank = 1;
            range = 2;
            magic = 0;
            minDamage = 31;
            maxDamage = 35;
            defense = 6;
            hitRate = 91;
            critChance = 6;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "预言中的神兵";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 11: // 学者杖
            weaponId = 11;
            name = "学者杖";
            weaponType = 2;
            rank = 2;
            range = 3;
            magic = 0;
            minDamage = 11;
            maxDamage = 21;
            defense = 3;
            hitRate = 81;
            critChance = 7;
            healAmount = 0;
            melee = false;
            glowColor = -1;
            description = "初学者魔杖";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 12: // 圣光巨剑
            weaponId = 12;
            name = "圣光巨剑";
            weaponType = 1;
            rank = 1;
            range = 2;
            magic = 0;
            minDamage = 26;
            maxDamage = 26;
            defense = 27;
            hitRate = 50;
            critChance = 0;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "圣殿神兵";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 13: // 雷炎（第二把）
            weaponId = 13;
            name = "雷炎";
            weaponType = 1;
            rank = 4;
            range = 2;
            magic = 0;
            minDamage = 23;
            maxDamage = 31;
            defense = 98;
            hitRate = 66;
            critChance = 91;
            healAmount = 0;
            melee = true;
            glowColor = 16139231;
            description = "雷鸣战神之枪";

            effectSprite = null;
            effectImage = null;
            bulletSprite = "/b_effect_2.sprite";
            bulletImage = "/b_effect_2.png";

            break;
        case 14: // 冥狱杖
            weaponId = 14;
            name = "冥狱杖";
            weaponType = 2;
            rank = 2;
            range = 3;
            magic = 1;
            minDamage = 19;
            maxDamage = 33;
            // Defense, hitRate and critChance are much larger here than in entry 1, which shares
            // the same name.
            defense = 250;
            // hitRate 300 and critChance 250 here, and defense 250 just above, are the largest
            // values of those fields anywhere in the switch.
            hitRate = 300;
            critChance = 250;
            healAmount = 0;
            melee = false;
            glowColor = 16711680;
            description = "地狱黑炎中诞生的法杖";

            effectSprite = "/effect_0.sprite";
            effectImage = "/effect_0.png";
            bulletSprite = "/b_effect_0.sprite";
            bulletImage = "/b_effect_0.png";
            break;
        case 15: // 银质大剑
            weaponId = 15;
            name = "银质大剑";
            weaponType = 1;
            rank = 1;
            range = 2;
            magic = 0;
            minDamage = 21;
            maxDamage = 33;
            defense = 12;
            // hitRate 23 is the lowest in the switch.
            hitRate = 23;
            critChance = 0;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "纯银制作的大剑";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 16: // 神泪
            weaponId = 16;
            name = "神泪";
            weaponType = 3;
            rank = 3;
            range = 2;
            magic = 0;
            minDamage = 30;
            maxDamage = 51;
            defense = 13;
            hitRate = 100;
            critChance = 22;
            healAmount = 46;
            melee = false;
            glowColor = -1;
            description = "可以恢复大量生命值";

            effectSprite = "/effect_1.sprite";
            effectImage = "/effect_1.png";
            bulletSprite = "/b_effect_1.sprite";
            bulletImage = "/b_effect_1.png";

            break;
        case 17: // 悲悯之杖
            weaponId = 17;
            name = "悲悯之杖";
            weaponType = 2;
            rank = 2;
            range = 3;
            magic = 0;
            minDamage = 3;
            maxDamage = 7;
            defense = 1;
            // hitRate 120 and critChance 177 are both above 100, while the damage range of 3 to 7
            // is the lowest in the switch.
            hitRate = 120;
            critChance = 177;
            healAmount = 0;
            melee = false;
            glowColor = -1;
            description = "苍天的悲悯者";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 18: // 金剑
            weaponId = 18;
            name = "金剑";
            weaponType = 1;
            rank = 1;
            range = 2;
            magic = 0;
            minDamage = 27;
            maxDamage = 36;
            defense = 9;
            hitRate = 69;
            critChance = 4;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "纯金制作很重的剑";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 19: // 必杀弓
            weaponId = 19;
            name = "必杀弓";
            weaponType = 1;
            rank = 5;
            range = 3;
            magic = 0;
            minDamage = 19;
            maxDamage = 32;
            defense = 1;
            // Like entry 6, this is a rank 5, range 3 entry with melee true; its defense of 1 is
            // matched only by entry 17 and beaten only by entry 21's 0.
            hitRate = 97;
            critChance = 13;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "一箭必杀！";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 20: // 风刃
            weaponId = 20;
            name = "风刃";
            weaponType = 1;
            rank = 4;
            range = 2;
            magic = 0;
            minDamage = 29;
            maxDamage = 34;
            defense = 9;
            // critChance is 0 here, as in entries 12, 15, 22, 25 and 26.
            hitRate = 62;
            critChance = 0;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "传说中的霸王枪";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 21: // 邪王
            weaponId = 21;
            name = "邪王";
            weaponType = 2;
            rank = 2;
            range = 3;
            magic = 0;
            minDamage = 9;
            maxDamage = 31;
            // This is the only entry with a defense of 0.
            defense = 0;
            hitRate = 71;
            // This is the largest critChance of any type 2 entry other than entries 14 and 17.
            critChance = 89;
            healAmount = 0;
            melee = false;
            glowColor = -1;
            description = "杖控人心";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 22: // 百鬼鸣
            weaponId = 22;
            name = "百鬼鸣";
            weaponType = 2;
            rank = 2;
            range = 3;
            magic = 0;
            minDamage = 29;
            maxDamage = 30;
            // defense 76 is the highest of any type 2 entry other than entry 14, and damage spans
            // only 29 to 30.
            defense = 76;
            hitRate = 81;
            critChance = 0;
            healAmount = 0;
            melee = false;
            glowColor = -1;
            description = "百鬼齐鸣";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 23: // 紫灵
            weaponId = 23;
            name = "紫灵";
            weaponType = 1;
            rank = 4;
            range = 2;
            magic = 0;
            minDamage = 21;
            maxDamage = 37;
            defense = 37;
            hitRate = 91;
            critChance = 25;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "紫灵神枪";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 24: // 凤舞
            weaponId = 24;
            name = "凤舞";
            weaponType = 1;
            rank = 5;
            range = 3;
            magic = 0;
            minDamage = 25;
            maxDamage = 33;
            defense = 15;
            hitRate = 97;
            // critChance 51 is the highest among the rank 5 entries, which use 9, 13 and 51.
            critChance = 51;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "凤舞九天";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 25: //天罚
            weaponId = 25;
            name = "天罚";
            weaponType = 2;
            rank = 2;
            range = 3;
            magic = 0;
            minDamage = 17;
            maxDamage = 41;
            defense = 27;
            // This entry and entry 15 are the only two with hitRate below 30. Its damage range of
            // 17 to 41 is the widest among type 2 entries.
            hitRate = 28;
            critChance = 0;
            healAmount = 0;
            melee = false;
            glowColor = -1;
            description = "天罚";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 26: // 制裁者
            weaponId = 26;
            name = "制裁者";
            weaponType = 1;
            rank = 1;
            range = 2;
            magic = 0;
            minDamage = 21;
            // maxDamage 63 is the largest in the switch.
            maxDamage = 63;
            // Entries 26 and 27 share the same description and the same defense of 180.
            defense = 180;
            hitRate = 79;
            critChance = 0;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "远古巨兽的号角";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        case 27: // 审判者
            weaponId = 27;
            name = "审判者";
            weaponType = 1;
            rank = 1;
            range = 2;
            magic = 0;
            // minDamage 51 is the largest minimum in the switch, giving a narrow 51 to 53 range.
            minDamage = 51;
            maxDamage = 53;
            defense = 180;
            hitRate = 33;
            critChance = 51;
            healAmount = 0;
            melee = true;
            glowColor = -1;
            description = "远古巨兽的号角";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;
            
            break;
        case 28: // 王者之杖
            weaponId = 28;
            name = "王者之杖";
            weaponType = 2;
            rank = 2;
            range = 3;
            magic = 0;
            minDamage = 29;
            maxDamage = 35;
            // hitRate 99 is the highest among type 2 entries that stay at or below 100.
            defense = 27;
            hitRate = 99;
            critChance = 18;
            healAmount = 0;
            melee = false;
            // This is the only entry that sets a glowColor without any effect or bullet resources.
            glowColor = 16776960;
            description = "皇家权杖";

            effectSprite = null;
            effectImage = null;
            bulletSprite = null;
            bulletImage = null;

            break;
        default:
            break;
        }
    }
}
