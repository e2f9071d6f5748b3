/*
 * Draws two kinds of gauge from one set of values. setValues or copyFrom fill the fields first.
 * drawBar then paints a bevelled frame with a label and a fill track. drawIcon paints a background
 * image, then a foreground image cropped to a width derived from value and maxValue. Both drawing
 * methods use maxValue as the denominator and leave the Graphics clip changed once they draw.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StatusBar
{
    public String label;
    public int height;
    public int value;
    public int maxValue;
    public int delay;
    public DrawUtil textRenderer = new DrawUtil();

    public StatusBar()
    {
    }

    public void setValues(String labelParam, int heightParam, int valueParam, int maxParam, int delayParam)
    {
        label = labelParam;
        height = heightParam;
        value = valueParam;
        maxValue = maxParam;
        delay = delayParam;
    }

    //复制状态栏属性
    public void copyFrom(StatusBar other)
    {
        label = other.label;
        height = other.height;
        value = other.value;
        maxValue = other.maxValue;
        delay = other.delay;
    }

    //绘制状态栏
    public void drawBar(Graphics g, Image image, int xpos, int ypos, int width)
    {
        // This guard also keeps the division by maxValue in the fill width from dividing by zero.
        if (maxValue <= 0)
            return;
        // 裁剪区域
        g.setClip(xpos, ypos, width, height);
        // 背景
        g.setColor(9139752);
        // Four fills, each inset 1 px more per side, stack up into a bevelled frame. The width
        // parameter sets the size.
        g.fillRect(xpos, ypos, width - 1, height - 1);
        g.setColor(13550613);
        g.fillRect(xpos + 1, ypos + 1, width - 3, height - 3);
        g.setColor(3815197);
        g.fillRect(xpos + 2, ypos + 2, width - 5, height - 5);
        g.setColor(9803124);
        g.fillRect(xpos + 3, ypos + 3, width - 7, height - 7);
        // 进度条背景
        g.setColor(2006029);
        // The shift binds after the subtraction, so with height 20 the 4 px track sits at ypos +
        // 8; with width 176 it spans 176 - 63 = 113 px.
        g.fillRect(xpos + 3 + 55, ypos + (height - 4 >> 1), width - 55 - 8, 4);
        // 绿色进度条
        g.setColor(65280);
        // Multiplying before dividing keeps precision: value 30 of 60 on a 113 px track fills 30 *
        // 113 / 60 = 56 px.
        g.fillRect(xpos + 3 + 55, ypos + (height - 4 >> 1), value * (width - 55 - 8) / maxValue, 4);
        // 标题
        if (label != null && label.length() > 0 && image != null)
            textRenderer.drawNumberImagesClipped(g, image, "" + label, xpos + 3 + 5, ypos + (height - 8 >> 1),
                    height - 6);
    }

    //绘制状态栏图标
    public void drawIcon(Graphics g, Image imgSrcA, Image imgSrcB, int xPos, int yPos)
    {
        if (height + 1 <= 1)
            return;
        if (maxValue <= 0)
            return;
        if (imgSrcA == null || imgSrcB == null)
            return;

        int bgWidth = imgSrcA.getWidth();
        g.setClip(xPos, yPos, bgWidth + 1, height + 1);
        // 背景
        g.drawImage(imgSrcA, xPos, yPos, Graphics.TOP | Graphics.LEFT);
        // 图标渲染（按数值比例裁剪宽度）
        int position = 11;
        int position2 = 19;
        if (11 < bgWidth && 19 < height)
        {
            int xp = xPos + position;
            int yp = yPos + position2;
            int imgWidth = textRenderer.mulDiv(imgSrcB.getWidth(), value, maxValue) + 1;
            int imgHeight = imgSrcB.getHeight() + 1;
            if (imgWidth > bgWidth - position)
                imgWidth = bgWidth - position;
            if (imgHeight > height - position2)
                imgHeight = height - position2;
            // setClip replaces the earlier clip instead of intersecting it, so the clamps above
            // are what keep the foreground inside the background's remaining area.
            g.setClip(xp, yp, imgWidth, imgHeight);
            g.drawImage(imgSrcB, xp, yp, 0);
        }
    }
}
