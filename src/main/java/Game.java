/*
 * Runs the game on one canvas: a thread calls tick about every 50 ms and then repaints. Each tick
 * advances at most one of three things: the current scene, a hero walking outside a scene, or the
 * battle turn loop. A scene is a StoryScript whose ops run one at a time, each setting a wait or a
 * blocker such as dialog, camera scroll or a scripted move. When a scene ends, endScene either
 * starts the next chapter or checks the battle conditions. Battle actions, tile events and
 * conditions all start new scenes, so control keeps passing between the battle loop and the scene
 * player. tick and keyPressed are synchronized on the game, so a key press is never handled in the
 * middle of a tick.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game canvas: chapters, the scene player that runs StoryScript command lists, and the
 * battles. One tick every 50 ms.
 */
public class Game extends Canvas implements Runnable {

	/**
	 * Tile size in pixels. The 240x320 view divided by it gives 15 by 20 tiles at 16, and focus,
	 * cursor scrolling and tile flashes all convert between tiles and pixels with it.
	 */
	public static int cellSize = 16;
	public static boolean doubleExp;
	public static boolean rowLocked, halted, skipping;

	public static boolean isRowLocked() {
		return rowLocked;
	}

	public static boolean isHalted() {
		return halted;
	}

	public static boolean isSkipping() {
		return skipping;
	}

	/**
	 * Cast of each chapter 0..11: {heroId, col, row, shown}.
	 */
	public static final int[][][] CAST = {
		{{1, 3, 9, 1}, {7, 7, 4, 1}, {8, 3, 1, 0}, {9, 4, 1, 0}, {10, 2, 1, 0}, {11, 5, 1, 0},
			{12, 3, 5, 0}, {13, 4, 5, 0}, {14, 2, 6, 0}, {15, 5, 6, 0}},
		{{16, 9, 2, 0}, {2, 5, 9, 1}, {17, 8, 3, 0}, {12, 8, 12, 0}, {13, 9, 13, 0}, {14, 10, 12, 0},
			{15, 9, 11, 0}, {1, 18, 3, 0}, {6, 19, 3, 0}, {3, 17, 5, 0}, {4, 18, 5, 0}, {5, 19, 5, 0},
			{8, 17, 6, 0}, {9, 18, 6, 0}, {10, 19, 6, 0}, {11, 20, 6, 0}, {7, 17, 17, 1}},
		{{0, 2, 5, 0}, {24, 8, 6, 0}, {25, 7, 5, 0}, {26, 9, 5, 0}, {2, 12, 11, 0}},
		{{0, 3, 2, 1}, {18, 5, 4, 0}, {12, 6, 8, 0}, {2, 2, 2, 1}, {13, 7, 9, 0}, {14, 8, 8, 0},
			{15, 9, 9, 0}, {20, 8, 10, 0}, {21, 11, 12, 0}, {23, 21, 3, 0}, {24, 20, 4, 0},
			{25, 18, 4, 0}, {26, 21, 4, 0}, {22, 19, 7, 0}},
		{{0, 9, 20, 0}, {2, 11, 20, 0}, {21, 9, 21, 0}, {4, 10, 21, 0}, {18, 10, 20, 1},
			{29, 8, 8, 1}, {30, 9, 8, 1}, {31, 10, 8, 1}, {32, 11, 8, 1}, {33, 12, 8, 1},
			{27, 4, 11, 1}, {28, 12, 14, 1}, {34, 7, 3, 0}},
		{{2, 7, 19, 1}, {0, 7, 17, 1}, {18, 8, 17, 1}, {21, 7, 18, 1}, {4, 8, 18, 1}, {34, 8, 19, 1},
			{20, 7, 8, 0}, {12, 9, 9, 0}, {13, 8, 9, 0}, {14, 6, 9, 0}, {15, 5, 9, 0}, {5, 4, 13, 0},
			{6, 8, 5, 0}, {29, 5, 3, 0}, {30, 6, 3, 0}, {31, 7, 3, 0}, {32, 8, 3, 0}, {33, 9, 3, 0},
			{19, 7, 37, 1}},
		{{0, 29, 9, 1}, {36, 26, 5, 1}, {38, 24, 4, 1}, {39, 25, 4, 1}, {40, 26, 4, 1}, {41, 24, 5, 1},
			{35, 25, 5, 1}, {2, 29, 10, 1}, {21, 30, 9, 1}, {4, 28, 10, 1}, {18, 28, 9, 1},
			{34, 30, 10, 1}, {5, 29, 11, 1}, {3, 27, 2, 0}, {37, 26, 2, 0}, {6, 20, 3, 0},
			{29, 18, 5, 0}, {30, 19, 5, 0}, {31, 20, 5, 0}, {32, 21, 5, 0}, {33, 22, 5, 0}},
		{{6, 3, 2, 0}, {1, 5, 6, 1}},
		{{42, 16, 3, 1}, {0, 11, 4, 1}, {18, 11, 5, 1}, {2, 12, 5, 1}, {21, 11, 6, 1}, {4, 12, 6, 1},
			{34, 11, 7, 1}, {5, 12, 7, 1}, {3, 11, 8, 1}, {37, 12, 8, 1}, {20, 10, 14, 0},
			{12, 8, 15, 0}, {13, 9, 15, 0}, {14, 11, 15, 0}, {15, 12, 15, 0}, {29, 6, 17, 0},
			{30, 7, 17, 0}, {31, 8, 17, 0}, {32, 9, 17, 0}, {33, 10, 17, 0}},
		{{42, 8, 6, 1}, {43, 6, 16, 0}, {44, 8, 16, 0}, {29, 4, 14, 0}, {30, 5, 14, 0},
			{31, 6, 14, 0}, {32, 7, 14, 0}, {33, 8, 14, 0}, {0, 7, 6, 1}, {2, 6, 6, 1}, {21, 9, 6, 1},
			{4, 5, 7, 1}, {18, 5, 6, 1}, {34, 6, 7, 1}, {5, 7, 7, 1}, {3, 8, 7, 1}, {37, 9, 7, 1},
			{16, 6, 1, 0}, {17, 8, 1, 0}},
		{{1, 3, 3, 1}, {45, 2, 5, 1}, {46, 3, 5, 1}, {47, 4, 5, 1}, {48, 5, 5, 1}, {22, 2, 6, 1},
			{51, 3, 6, 1}, {49, 4, 6, 1}, {50, 5, 6, 1}, {36, 2, 7, 1}, {35, 3, 7, 1}, {43, 4, 7, 1},
			{44, 5, 7, 1}, {0, 3, 26, 0}, {2, 4, 26, 0}, {18, 2, 26, 0}, {42, 5, 26, 0}, {21, 2, 27, 0},
			{4, 3, 27, 0}, {34, 4, 27, 0}, {5, 5, 27, 0}, {3, 3, 28, 0}, {37, 4, 28, 0}, {16, 3, 29, 0},
			{17, 4, 29, 0}, {53, 3, 4, 0}},
		{{0, 13, 10, 1}, {1, 15, 4, 1}, {45, 2, 2, 1}, {46, 3, 2, 1}, {47, 4, 2, 1}, {48, 5, 2, 1},
			{22, 6, 2, 1}, {51, 7, 2, 1}, {49, 8, 2, 1}, {50, 9, 2, 1}, {36, 10, 2, 1}, {35, 11, 2, 1},
			{43, 2, 3, 1}, {44, 3, 3, 1}, {12, 4, 3, 1}, {13, 5, 3, 1}, {14, 6, 3, 1}, {15, 7, 3, 1},
			{20, 8, 3, 1}, {29, 9, 3, 1}, {30, 10, 3, 1}, {31, 11, 3, 1}, {32, 2, 4, 1}, {33, 3, 4, 1},
			{2, 13, 11, 1}, {21, 15, 10, 1}, {4, 15, 11, 1}, {52, 14, 10, 1}, {34, 16, 11, 1},
			{5, 13, 12, 1}, {3, 16, 10, 1}, {37, 14, 12, 1}, {42, 14, 11, 1}, {16, 15, 12, 1},
			{17, 16, 12, 1}, {54, 15, 4, 0}}};

	public GameMIDlet midlet;
	public boolean running;
	/**
	 * Indexed by hero id. CAST entries and script operands index straight into it, so every id
	 * they use must be below 55; snapshots and acted have the same length.
	 */
	public Hero[] heroes = new Hero[55];
	public TileMap tileMap;
	public MidiPlayer midiPlayer = new MidiPlayer();
	public DrawUtil draw = new DrawUtil();
	public Hashtable images = new Hashtable();
	/**
	 * chapter is -1 until the constructor starts chapter 0. ticks only counts up; paint uses its
	 * bit 2 to blink tile flashes.
	 */
	public int chapter = -1, ticks;
	/**
	 * ended is set when the chapter number reaches 12, paywall by op 32 and gameOver by op 25;
	 * ended and paywall make paint show an end screen and make any key quit.
	 */
	public boolean ended, paywall, gameOver;

	// the scene being played
	public StoryScript script;
	/**
	 * pc is the index of the next op to run; wait is the number of idle ticks left before it runs.
	 */
	public int pc, wait;
	/**
	 * duel selects the duel view for the current scene. story marks a scene started as a chapter
	 * part, which is the only kind the star key may skip.
	 */
	public boolean duel, story;
	/**
	 * Set by op 23 and used once by endScene; -1 means stay in this chapter.
	 */
	public int nextChapter = -1;
	public ProgressBar hpBar;
	/**
	 * A reused copy of hpBar that is shifted by the scroll before it is painted, so hpBar itself
	 * keeps map coordinates.
	 */
	public ProgressBar shownBar = new ProgressBar();
	public DualHpBar dualBar;
	public StatusBar gauge;
	public FloatingText floatText;
	public TileFlash tileFlash;
	/**
	 * -1 means no full-screen colour fill.
	 */
	public int flashColor = -1;
	public Image effectImage;
	/**
	 * effectTicks counts down from 8 each tick, and the effect image is drawn only while it is
	 * positive.
	 */
	public int effectHero, effectTicks;
	public PagedText dialog;
	/**
	 * The hero whose scripted move holds the scene until it stops; -1 when none.
	 */
	public int moving = -1;
	public boolean focusing;
	/**
	 * nudgeHero is drawn nudgeX pixels sideways while nudgeTicks is positive, which op 2 sets to 2
	 * ticks.
	 */
	public int nudgeHero = -1, nudgeX, nudgeTicks;
	/**
	 * The attacker and target drawn in the duel view, set by combat.
	 */
	public int duelA, duelB;

	// the battle
	public boolean inBattle, enemyTurn, duelMode, hasMoved;
	/**
	 * Filled by startBattle and put back by retry.
	 */
	public HeroSnapshot[] snapshots = new HeroSnapshot[55];
	/**
	 * moveConds holds MoveCommand objects, fallConds holds op 22 operand arrays (hero in [1], part
	 * in [3]), and enemyQueue holds Integer hero indices still to act this enemy turn.
	 */
	public Vector moveConds = new Vector(), fallConds = new Vector(), enemyQueue = new Vector();
	/**
	 * The part given by the latest op 22. retry replays it and key 5 plays the part before it.
	 */
	public int phase;
	/**
	 * Whether each hero has finished this player turn. Op 3 sets it, and so does firing on the
	 * selected hero itself.
	 */
	public boolean[] acted = new boolean[55];
	/**
	 * One flag for each event tile id 7 to 19; arrived sets a flag once its event has played, and
	 * nothing in this class clears it.
	 */
	public boolean[] usedEvents = new boolean[13];
	/**
	 * selected is the player hero chosen by the first fire press (-1 if none); walker is the hero
	 * walking outside a scene (-1 if none).
	 */
	public int cursorCol, cursorRow, selected = -1, walker = -1;

	/**
	 * Builds all 55 heroes at tile 0,0, equips each with a Weapon for every non-negative skill id,
	 * and starts chapter 0 so that the first tick runs its opening scene.
	 */
	public Game(GameMIDlet m) {
		midlet = m;
		setFullScreenMode(true);
		for (int i = 0; i < heroes.length; i++) {
			heroes[i] = new Hero(i, 0, 0);
			for (int k = 0; k < heroes[i].skillIds.length; k++) {
				if (heroes[i].skillIds[k] >= 0)
					heroes[i].addEquipment(new Weapon(heroes[i].skillIds[k]));
			}
		}
		running = true;
		startChapter(0);
	}

	/**
	 * The tick and repaint run, then the thread sleeps for the rest of 50 ms. A 30 ms tick sleeps
	 * 20 ms; a 70 ms tick still sleeps 1 ms, so the loop always yields.
	 */
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			tick();
			repaint();
			long left = 50 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(left > 0 ? left : 1);
			} catch (InterruptedException e) {
				// An interrupt ends the thread without clearing running.
				return;
			}
		}
	}

	/**
	 * Stops the loop first, then destroys and notifies the MIDlet; a Game built with a null MIDlet
	 * only stops.
	 */
	public void exit() {
		running = false;
		if (midlet != null) {
			midlet.destroyApp(true);
			midlet.notifyDestroyed();
		}
	}

	//------------ chapters ------------

	public void startChapter(int n) {
		// Battle state and conditions are cleared before anything else. A chapter number of 12 or
		// more ends the game with music track 12 and builds no map or scene.
		chapter = n;
		inBattle = enemyTurn = false;
		selected = walker = -1;
		moveConds.removeAllElements();
		fallConds.removeAllElements();
		if (n >= 12) {
			ended = true;
			midiPlayer.stop();
			midiPlayer.play(12);
			return;
		}
		// All heroes are hidden, then only the cast is placed and given full hp. Cast members
		// flagged 0 stand at their tiles but stay hidden until a script shows them.
		for (int i = 0; i < heroes.length; i++)
			heroes[i].isActive = false;
		for (int i = 0; i < CAST[n].length; i++) {
			Hero h = heroes[CAST[n][i][0]];
			h.moveTo(CAST[n][i][1], CAST[n][i][2]);
			h.resetHp();
			h.isActive = CAST[n][i][3] == 1;
		}
		tileMap = new TileMap(240, 320, cellSize, true);
		tileMap.loadMap("/tiles.png", "map_" + n, true);
		midiPlayer.stop();
		midiPlayer.play(n);
		// The opening scene of chapter n has id n*100, and later parts add their number; chapter 3
		// part 2 is 302. story is set after play because play clears it.
		play(new StoryScript(n * 100, heroes), false);
		story = true;
	}

	public void playPart(int part) {
		play(new StoryScript(chapter * 100 + part, heroes), false);
		story = true;
	}

	/**
	 * Replaces any scene that is running and starts again from its first op with no wait.
	 */
	public void play(StoryScript s, boolean duelView) {
		script = s;
		pc = wait = 0;
		duel = duelView;
		story = false;
	}

	//------------ the scene player ------------

	public synchronized void tick() {
		// Animations and countdowns advance on every tick. After that only one branch runs, so the
		// battle loop and any walk wait while a scene plays.
		ticks++;
		if (tileMap != null)
			tileMap.advanceAnimation();
		if (effectTicks > 0)
			effectTicks--;
		if (nudgeTicks > 0)
			nudgeTicks--;
		if (script != null) {
			tickScene();
		} else if (walker >= 0) {
			heroes[walker].updateMove();
			if (!heroes[walker].isMoving) {
				// walker is cleared before arrived, so arrived can start a new walk or a scene
				// without it being overwritten.
				int w = walker;
				walker = -1;
				arrived(w);
			}
		} else if (inBattle && !gameOver && !paywall) {
			tickTurn();
		}
	}

	/**
	 * The blockers are checked in order: dialog, camera scroll, scripted move, paywall and wait.
	 * One op runs only when all of them are clear, so a wait of 3 gives three idle ticks and the
	 * op runs on the fourth.
	 */
	void tickScene() {
		if (dialog != null) {
			dialog.advanceChar();
			if (!dialog.done)
				return;
			dialog = null;
		}
		if (focusing) {
			if (!tileMap.stepTowardTarget())
				return;
			focusing = false;
		}
		if (moving >= 0) {
			heroes[moving].updateMove();
			if (heroes[moving].isMoving)
				return;
			moving = -1;
		}
		if (paywall)
			return;
		if (wait > 0) {
			wait--;
			return;
		}
		if (pc >= script.opcodes.size()) {
			endScene();
			return;
		}
		run(pc++);
	}

	/**
	 * Each opcode entry holds the op in [0]. Its operand is either an int array with the delay in
	 * [0] or an object that carries its own delay. Every op with an int array operand, except 25
	 * and 26, takes its wait from [0].
	 */
	void run(int i) {
		int op = ((int[]) script.opcodes.elementAt(i))[0];
		Object o = script.operands.elementAt(i);
		int[] a = o instanceof int[] ? (int[]) o : null;
		if (a != null && op != 25 && op != 26)
			wait = a[0];
		switch (op) {
		case 0:
		case 8:
		case 9: {
			// a[1] is the hero. In the duel view a[3] sets the animation offset and a[2] the
			// animation state; on the map they set the direction and the sprite frame.
			Hero h = heroes[a[1]];
			if (duel) {
				h.setAnimOffset(a[3]);
				h.setAnimState(a[2]);
			} else {
				h.setDirection(a[3]);
				h.updateSpriteFrame(a[2]);
			}
			// Op 8 waits as well for the hero's attack frame.
			if (op == 8)
				wait += h.attackFrame;
			break;
		}
		case 2:
			// Moves hero a[2] away from hero a[1]. With a[3] = 4, a target at pixelX 32 and a
			// source at 48 gives nudgeX = -4, a shift to the left, for two ticks.
			nudgeHero = a[2];
			nudgeX = heroes[a[2]].pixelX < heroes[a[1]].pixelX ? -a[3] : a[3];
			nudgeTicks = 2;
			wait += 2;
			break;
		case 3:
			heroes[a[2]].updateSpriteFrame(a[4]);
			// This is how a hero is marked as having acted after an attack or heal scene, since
			// attack and combat do not set acted themselves.
			acted[a[1]] = true;
			break;
		case 4:
			hpBar = (ProgressBar) o;
			wait = hpBar.delay;
			break;
		case 10:
			dualBar = (DualHpBar) o;
			wait = dualBar.delay;
			break;
		case 5:
			heroes[a[1]].hp = a[2];
			break;
		case 6: {
			BlinkEffect b = (BlinkEffect) o;
			heroes[b.index].isActive = b.visible;
			wait = b.delay;
			break;
		}
		case 7: {
			Hero h = heroes[a[1]];
			h.setAnimState(a[2]);
			// A duel step: a[3] = 0 moves the hero a[4] pixels left, and any other value moves it
			// right.
			h.duelX += a[3] == 0 ? -a[4] : a[4];
			break;
		}
		case 11:
			// Element [1] of the text entry is the image path. The image is drawn over hero a[1]
			// for 8 ticks.
			effectImage = image(((String[]) script.texts.elementAt(a[3]))[1]);
			effectHero = a[1];
			effectTicks = 8;
			break;
		case 12:
			if (!duel)
				focus(heroes[a[1]]);
			break;
		case 14:
			gauge = (StatusBar) o;
			wait = gauge.delay;
			break;
		case 15:
			heroes[a[1]].exp = a[2];
			break;
		case 16:
			heroes[a[1]].levelUp();
			break;
		case 17:
			floatText = (FloatingText) o;
			wait = floatText.delay;
			// An empty text clears the overlay, but its delay still applies.
			if (floatText.text.length() == 0)
				floatText = null;
			break;
		case 18: {
			// The box is two lines tall plus 2 pixels. Until the dialog reports done, tickScene
			// runs no further op.
			int lh = Fonts.smallFont.getHeight() + 2;
			dialog = new PagedText(((String[]) script.dialogLines.elementAt(a[1]))[0], Fonts.smallFont, 58, 262, 124, lh * 2 + 2, lh);
			break;
		}
		case 19:
			moving = a[1];
			// Sets moving, so the scene waits until this hero stops.
			heroes[moving].startMove(a[2], a[3], 4);
			break;
		case 20:
			flashColor = a[1];
			break;
		case 21:
			moveConds.addElement(o);
			wait = ((MoveCommand) o).delay;
			break;
		case 22:
			// Registers a fallen-hero condition and makes a[2] the part that retry replays.
			fallConds.addElement(a);
			phase = a[2];
			break;
		case 23:
			nextChapter = a[1];
			break;
		case 25:
			gameOver = true;
			break;
		// A plain pause. It is not in the branch that takes a[0] as the wait, so it sets the wait
		// itself.
		case 26:
			wait = a[0];
			break;
		case 27:
			tileFlash = (TileFlash) o;
			wait = tileFlash.delay;
			// A tile flash with null tiles clears the blinking, but its delay still applies.
			if (tileFlash.tiles == null)
				tileFlash = null;
			break;
		case 28:
			heroes[a[1]].addEquipment(new Weapon(a[2]));
			break;
		case 30:
			heroes[a[1]].moveTo(a[3], a[4]);
			heroes[a[1]].updateSpriteFrame(a[2]);
			break;
		case 31:
			startBattle();
			break;
		case 32:
			// Any status other than 102 sets paywall. This stops tickScene from running ops and
			// makes the next key quit.
			if (new SmsPayment().getStatus() != 102)
				paywall = true;
			break;
		}
	}

	/**
	 * Clears every overlay that the scene set. A pending chapter change wins over the battle
	 * check, and that check runs only during a battle that is not lost.
	 */
	void endScene() {
		script = null;
		dialog = null;
		hpBar = null;
		dualBar = null;
		gauge = null;
		floatText = null;
		tileFlash = null;
		flashColor = -1;
		duel = false;
		if (nextChapter >= 0) {
			int n = nextChapter;
			nextChapter = -1;
			startChapter(n);
			return;
		}
		if (inBattle && !gameOver)
			checkConditions();
	}

	// Scrolls so the hero stands in the middle of the view, as far as the map allows.
	void focus(Hero h) {
		// Centres on the hero, clamped to the map's scroll range. A hero at column 20 with
		// maxScrollX 320 gives clamp(20 - 7, 0, 20) = 13, and one at row 5 gives row clamp(-5,
		// ...) = 0. The scroll is then requested as a tile delta from the current scroll at speed
		// 8.
		int col = clamp(h.tileCol - 240 / cellSize / 2, 0, tileMap.maxScrollX / cellSize);
		int row = clamp(h.tileRow - 320 / cellSize / 2, 0, tileMap.maxScrollY / cellSize);
		tileMap.scrollByTiles(col - tileMap.scrollX / cellSize, row - tileMap.scrollY / cellSize, 8);
		focusing = true;
	}

	static int clamp(int v, int min, int max) {
		return v < min ? min : v > max ? max : v;
	}

	//------------ the battle ------------

	void startBattle() {
		// Snapshots are taken before the turn starts, so retry goes back to the field as it was
		// when the battle began.
		for (int i = 0; i < heroes.length; i++)
			snapshots[i] = new HeroSnapshot(heroes[i]);
		inBattle = true;
		startPlayerTurn();
		// The cursor starts on the lowest-index player hero on the field; if there is none, it
		// keeps its old place.
		for (int i = 0; i < heroes.length; i++) {
			if (isPlayer(i)) {
				cursorCol = heroes[i].tileCol;
				cursorRow = heroes[i].tileRow;
				break;
			}
		}
	}

	void startPlayerTurn() {
		enemyTurn = false;
		selected = -1;
		for (int i = 0; i < acted.length; i++)
			acted[i] = false;
	}

	boolean onField(int i) {
		// Heroes that are hidden or at 0 hp do not count anywhere: they block no tile, take no
		// turn and are never targeted.
		return heroes[i].isActive && heroes[i].hp > 0;
	}

	boolean isPlayer(int i) {
		return onField(i) && heroes[i].attackSide == 0;
	}

	int distance(int a, int b) {
		// Manhattan distance in tiles.
		return Math.abs(heroes[a].tileCol - heroes[b].tileCol) + Math.abs(heroes[a].tileRow - heroes[b].tileRow);
	}

	int heroAt(int col, int row) {
		for (int i = 0; i < heroes.length; i++) {
			if (onField(i) && heroes[i].tileCol == col && heroes[i].tileRow == row)
				return i;
		}
		return -1;
	}

	boolean free(int col, int row) {
		// A tile is free when it lies inside the map, is walkable and has no hero of any side on
		// the field on it.
		return col >= 0 && row >= 0 && col < tileMap.getMapWidth() && row < tileMap.getMapHeight()
				&& tileMap.isWalkable(col, row) && heroAt(col, row) < 0;
	}

	boolean onTile(int tileId, Hero h) {
		int[][] at = tileMap.findTileCoordinates(tileId);
		for (int i = 0; i < at.length; i++) {
			if (at[i][0] == h.tileCol && at[i][1] == h.tileRow)
				return true;
		}
		return false;
	}

	// Conditions are checked after every scene; a fallen hero comes before a beaten group.
	boolean checkConditions() {
		for (int i = 0; i < fallConds.size(); i++) {
			int[] c = (int[]) fallConds.elementAt(i);
			// Only an hp of exactly 0 counts as fallen.
			if (heroes[c[1]].hp == 0) {
				playCondition(c[3]);
				return true;
			}
		}
		for (int i = 0; i < moveConds.size(); i++) {
			MoveCommand m = (MoveCommand) moveConds.elementAt(i);
			if (m.ids == null)
				continue;
			boolean down = true;
			for (int k = 0; k < m.ids.length; k++) {
				if (heroes[m.ids[k]].hp > 0)
					down = false;
			}
			if (down) {
				playCondition(m.toPhase);
				return true;
			}
		}
		return false;
	}

	/**
	 * The conditions and the enemy queue are emptied first, so the part's own ops 21 and 22
	 * register the next set, and the turn is reset to the player.
	 */
	void playCondition(int part) {
		moveConds.removeAllElements();
		fallConds.removeAllElements();
		enemyQueue.removeAllElements();
		startPlayerTurn();
		playPart(part);
	}

	/**
	 * Each tick handles one enemy. When that enemy attacks, a scene starts and tick stops calling
	 * this until the scene ends.
	 */
	void tickTurn() {
		if (enemyTurn) {
			if (enemyQueue.isEmpty()) {
				startPlayerTurn();
				return;
			}
			int e = ((Integer) enemyQueue.elementAt(0)).intValue();
			enemyQueue.removeElementAt(0);
			if (onField(e))
				enemyAct(e);
			return;
		}
		// The player turn lasts while any player hero on the field has not acted. After that,
		// every enemy on the field with attackSide -1 is queued in index order.
		for (int i = 0; i < heroes.length; i++) {
			if (isPlayer(i) && !acted[i])
				return;
		}
		enemyTurn = true;
		selected = -1;
		for (int i = 0; i < heroes.length; i++) {
			if (onField(i) && heroes[i].attackSide == -1)
				enemyQueue.addElement(new Integer(i));
		}
	}

	// The first player hero within the enemy's reach, or -1.
	int target(int e) {
		for (int i = 0; i < heroes.length; i++) {
			// Reach is attackRange - 1 Manhattan tiles, so a range of 2 reaches only the four next
			// tiles.
			if (isPlayer(i) && distance(e, i) <= heroes[e].attackRange - 1)
				return i;
		}
		return -1;
	}

	/**
	 * Attacks if it can. Otherwise it walks toward the nearest player hero; on a tie the lower
	 * index wins.
	 */
	void enemyAct(int e) {
		int t = target(e);
		if (t >= 0) {
			attack(e, t);
			return;
		}
		int near = -1;
		for (int i = 0; i < heroes.length; i++) {
			if (isPlayer(i) && (near < 0 || distance(e, i) < distance(e, near)))
				near = i;
		}
		if (near < 0)
			return;
		Hero h = heroes[e], p = heroes[near];
		int bestCol = h.tileCol, bestRow = h.tileRow;
		int best = Math.abs(p.tileCol - bestCol) + Math.abs(p.tileRow - bestRow);
		// Tries every free tile within 4 Manhattan steps and keeps the one strictly closest to the
		// player. An enemy at 5,5 with the player at 10,5 moves to 9,5, where the distance is 1.
		// If no tile is closer, it starts a move to its own tile, so arrived still runs and may
		// attack.
		for (int dc = -4; dc <= 4; dc++) {
			for (int dr = -4; dr <= 4; dr++) {
				int c = h.tileCol + dc, r = h.tileRow + dr;
				int d = Math.abs(p.tileCol - c) + Math.abs(p.tileRow - r);
				if (Math.abs(dc) + Math.abs(dr) <= 4 && d < best && free(c, r)) {
					best = d;
					bestCol = c;
					bestRow = r;
				}
			}
		}
		walker = e;
		h.startMove(bestCol, bestRow, 4);
	}

	/**
	 * Only the first match runs. Enemies attack if they are now in reach. A player hero gets the
	 * heal tile (id 6) if hurt, then an unused event tile (ids 7 to 19), then a goal-tile
	 * condition for this hero and tile.
	 */
	void arrived(int i) {
		Hero h = heroes[i];
		if (h.attackSide != 0) {
			int t = target(i);
			if (t >= 0)
				attack(i, t);
			return;
		}
		if (h.hp < h.maxHp && onTile(6, h)) {
			play(new StoryScript(heroes, i), false);
			return;
		}
		for (int k = 0; k < usedEvents.length; k++) {
			if (!usedEvents[k] && onTile(7 + k, h)) {
				usedEvents[k] = true;
				play(new StoryScript(k, heroes, i), false);
				return;
			}
		}
		for (int k = 0; k < moveConds.size(); k++) {
			MoveCommand m = (MoveCommand) moveConds.elementAt(k);
			if (m.ids == null && m.index == i && m.tileX == h.tileCol && m.tileY == h.tileRow) {
				playCondition(m.toPhase);
				return;
			}
		}
	}

	void attack(int a, int d) {
		combat(duelMode ? 1 : 0, a, d);
	}

	/**
	 * kind 0 is a map attack, 1 a duel attack, 2 a map heal and 3 a duel heal. Only kinds 1 and 3
	 * open the duel view.
	 */
	void combat(int kind, int a, int d) {
		selected = -1;
		if (kind == 1 || kind == 3) {
			Hero x = heroes[a], y = heroes[d];
			// An attacker in the defender's column or to its right stands at x 168, otherwise at
			// 72, and the defender takes the mirrored x. An attacker at column 10 against a
			// defender at column 11 gives 72 and 168.
			x.duelX = x.tileCol >= y.tileCol ? 168 : 72;
			y.duelX = 240 - x.duelX;
			x.duelY = y.duelY = 200;
			x.setAnimOffset(x.duelX == 168 ? 0 : 1);
			y.setAnimOffset(y.duelX == 168 ? 0 : 1);
			duelA = a;
			duelB = d;
		}
		play(new StoryScript(kind, heroes, a, d, heroes[a].attackRange), kind == 1 || kind == 3);
	}

	/**
	 * The first press selects an unacted player hero under the cursor. The second press ends that
	 * hero's turn if the cursor is on it, moves it once up to 4 tiles to a free tile, attacks an
	 * enemy in reach, or heals a hurt ally within healRange - 1 if the hero has a support slot.
	 * Any other press does nothing and keeps the selection.
	 */
	void fire() {
		int h = heroAt(cursorCol, cursorRow);
		if (selected < 0) {
			if (h >= 0 && heroes[h].attackSide == 0 && !acted[h]) {
				selected = h;
				hasMoved = false;
			}
			return;
		}
		Hero s = heroes[selected];
		int dist = Math.abs(cursorCol - s.tileCol) + Math.abs(cursorRow - s.tileRow);
		if (h == selected) {
			acted[h] = true;
			selected = -1;
		} else if (h < 0) {
			if (!hasMoved && dist <= 4 && free(cursorCol, cursorRow)) {
				hasMoved = true;
				walker = selected;
				s.startMove(cursorCol, cursorRow, 4);
			}
		} else if (heroes[h].attackSide != s.attackSide) {
			if (dist <= s.attackRange - 1)
				attack(selected, h);
		} else if (s.supportSlot >= 0 && heroes[h].hp < heroes[h].maxHp && dist <= s.healRange - 1) {
			combat(duelMode ? 3 : 2, selected, h);
		}
	}

	void retry() {
		gameOver = false;
		for (int i = 0; i < heroes.length; i++) {
			// Each hero gets its snapshot back and is placed again at the restored tile with
			// moveTo. Then the part of the latest op 22 plays.
			heroes[i].restoreFromSnapshot(snapshots[i]);
			heroes[i].moveTo(heroes[i].tileCol, heroes[i].tileRow);
		}
		startPlayerTurn();
		playPart(phase);
	}

	//------------ keys ------------

	protected synchronized void keyPressed(int keyCode) {
		if (ended || paywall) {
			exit();
			return;
		}
		// Keys 0, 5 and star are given action 0 so that they never count as a game action such as
		// FIRE.
		int action = keyCode == KEY_NUM0 || keyCode == KEY_NUM5 || keyCode == KEY_STAR ? 0 : getGameAction(keyCode);
		if (script != null) {
			if (action == FIRE && dialog != null)
				dialog.skipLine();
			// Star skips to the script's endIndex, but only in a chapter part that has not reached
			// it yet; a pending dialog and wait are dropped.
			if (keyCode == KEY_STAR && story && script.endIndex > pc) {
				pc = script.endIndex;
				dialog = null;
				wait = 0;
			}
			return;
		}
		if (gameOver) {
			retry();
			return;
		}
		// Battle keys are ignored during the enemy turn and while a hero walks.
		if (!inBattle || enemyTurn || walker >= 0)
			return;
		if (keyCode == KEY_NUM0) {
			duelMode = !duelMode;
		} else if (keyCode == KEY_NUM5) {
			// Plays the part before the current phase again.
			playPart(phase - 1);
		} else if (action == FIRE) {
			fire();
		} else if (action == UP || action == DOWN || action == LEFT || action == RIGHT) {
			int dc = action == LEFT ? -1 : action == RIGHT ? 1 : 0;
			int dr = action == UP ? -1 : action == DOWN ? 1 : 0;
			// The cursor is clamped to the map. When it leaves the 15 by 20 tile view, the view
			// scrolls one cell in the direction it moved.
			cursorCol = clamp(cursorCol + dc, 0, tileMap.getMapWidth() - 1);
			cursorRow = clamp(cursorRow + dr, 0, tileMap.getMapHeight() - 1);
			int sx = tileMap.scrollX / cellSize, sy = tileMap.scrollY / cellSize;
			if (cursorCol < sx || cursorCol >= sx + 240 / cellSize)
				tileMap.scrollBy(dc * cellSize, 0);
			if (cursorRow < sy || cursorRow >= sy + 320 / cellSize)
				tileMap.scrollBy(0, dr * cellSize);
		}
	}

	//------------ drawing ------------

	Image image(String path) {
		// Images are cached by path. A failed load is not cached, so it is tried again on every
		// call.
		Image img = (Image) images.get(path);
		if (img == null) {
			img = draw.loadImage(path);
			if (img != null)
				images.put(path, img);
		}
		return img;
	}

	protected void paint(Graphics g) {
		if (ended || paywall) {
			draw.fillColorRect(g, 0, 0, 0, 240, 320);
			draw.drawOutlinedFontString(g, Fonts.mediumFont, ended ? "THE END" : "SMS payment needed to go on", 0xFFFFFF, 120, 150, Graphics.HCENTER | Graphics.TOP, 0);
			draw.drawOutlinedFontString(g, Fonts.smallFont, "press a key to quit", 0xFFFFFF, 120, 180, Graphics.HCENTER | Graphics.TOP, 0);
			return;
		}
		// The duel view draws in screen coordinates, so there is no scroll offset.
		int sx = duel ? 0 : tileMap.scrollX, sy = duel ? 0 : tileMap.scrollY;
		if (duel) {
			draw.fillColorRect(g, 0x304830, 0, 0, 240, 320);
			int[] pair = {duelA, duelB};
			for (int i = 0; i < 2; i++) {
				Hero h = heroes[pair[i]];
				if (h.isActive)
					draw.drawImageTiled(g, image(h.battleSpriteImage), h.animFrame * 48, 0, 48, 48, 0, h.duelX - 24, h.duelY - 48, Graphics.TOP | Graphics.LEFT);
			}
			if (dualBar != null) {
				dualBar.first.paint(g);
				dualBar.second.paint(g);
			}
		} else {
			tileMap.paint(g, 0, 0);
			for (int i = 0; i < heroes.length; i++) {
				Hero h = heroes[i];
				if (!h.isActive)
					continue;
				// Sprite frames are 16 by 24, so subtracting 8 and 24 centres the sprite on pixelX
				// and puts its feet on pixelY. After each sprite, the map tiles that
				// findHiddenTiles returns for its rectangle are drawn again over it.
				int x = h.pixelX - 8 - sx + (nudgeTicks > 0 && nudgeHero == i ? nudgeX : 0);
				int y = h.pixelY - 24 - sy;
				draw.drawImageTiled(g, image(h.spriteImage), h.spriteFrame * 16, 0, 16, 24, 0, x, y, Graphics.TOP | Graphics.LEFT);
				tileMap.drawTileList(g, 0, 0, tileMap.findHiddenTiles(0, 0, new int[]{x, y, 16, 24}));
			}
			// Tile flashes show for two ticks and hide for two.
			if (tileFlash != null && (ticks & 2) == 0) {
				for (int i = 0; i < tileFlash.tiles.length; i++)
					draw.fillColorRect(g, 0xFFFFFF, tileFlash.tiles[i][0] * cellSize - sx, tileFlash.tiles[i][1] * cellSize - sy, cellSize, cellSize);
			}
			if (inBattle && script == null) {
				g.setClip(0, 0, 240, 320);
				// The cursor is yellow on the player turn and red on the enemy turn; the selected
				// hero gets a cyan frame.
				g.setColor(enemyTurn ? 0xFF0000 : 0xFFFF00);
				g.drawRect(cursorCol * cellSize - sx, cursorRow * cellSize - sy, cellSize - 1, cellSize - 1);
				if (selected >= 0) {
					g.setColor(0x00FFFF);
					g.drawRect(heroes[selected].tileCol * cellSize - sx, heroes[selected].tileRow * cellSize - sy, cellSize - 1, cellSize - 1);
				}
			}
			if (hpBar != null) {
				shownBar.copyFrom(hpBar);
				shownBar.move(sx, sy);
				shownBar.paint(g);
			}
		}
		if (effectTicks > 0 && effectImage != null) {
			Hero h = heroes[effectHero];
			g.setClip(0, 0, 240, 320);
			if (duel)
				draw.drawImageIfPresent(g, effectImage, h.duelX, h.duelY, Graphics.HCENTER | Graphics.BOTTOM);
			else
				draw.drawImageIfPresent(g, effectImage, h.pixelX - sx, h.pixelY - sy, Graphics.HCENTER | Graphics.BOTTOM);
		}
		if (gauge != null)
			gauge.drawBar(g, image("/num.png"), 20, 120, 200);
		if (floatText != null) {
			g.setClip(0, 0, 240, 320);
			draw.drawOutlinedFontString(g, Fonts.mediumFont, floatText.text, floatText.color, floatText.x - sx, floatText.y - sy, floatText.anchor, floatText.outlineColor);
		}
		if (dialog != null && !dialog.done) {
			draw.fillColorRect(g, 0x202040, 0, 256, 240, 64);
			int[] flags = dialog.pageFlags[dialog.pageIndex];
			g.setClip(0, 0, 240, 320);
			// flags[0] is the speaking hero, and flags[1] puts the head on the left (0) or the
			// right.
			draw.drawImageIfPresent(g, image(heroes[flags[0]].headImage), flags[1] == 0 ? 4 : 188, 264, Graphics.TOP | Graphics.LEFT);
			dialog.draw(g, 0xFFFFFF, 0);
		}
		// The colour fill covers everything drawn before it; only the game over text is drawn
		// after it.
		if (flashColor != -1)
			draw.fillColorRect(g, flashColor, 0, 0, 240, 320);
		if (gameOver && script == null)
			draw.drawOutlinedFontString(g, Fonts.largeFont, "GAME OVER", 0xFF0000, 120, 150, Graphics.HCENTER | Graphics.TOP, 0);
	}
}
