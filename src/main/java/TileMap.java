/*
 * Draws and scrolls a two-layer tile map on a javax.microedition screen: a base layer and an
 * overlay layer are decoded from an LZSS-style packed map resource and painted from one tileset
 * image. In buffered mode, an off-screen image a few tiles larger than the view acts as a
 * wraparound ring. scrollBy and stepTowardTarget move scrollX and scrollY, updateBuffer redraws
 * the column or row that comes into range, and paint copies the ring to the screen in up to four
 * pieces. In unbuffered mode, paint draws the visible cells directly. Optional comma-separated
 * tables add animation frames and rules for redrawing overlay tiles inside a rectangle. loadMap
 * must run after construction and before any scrolling or drawing, since the map arrays stay null
 * until then.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Three kinds of coordinates meet here: map cells indexed [row][column]; map pixels, which are
 * cell times tileSize and are used by scrollX, bufferX and the targets; and screen pixels, where a
 * map pixel p is drawn at p minus the scroll plus the caller's offset.
 */
public class TileMap {
    // 缓冲相关属性
    private boolean buffered;              //是否使用绘图缓冲
    private int bufferWidth;               //绘图缓冲区宽度
    private int bufferHeight;              //绘图缓冲区高度
    /**
     * bufferCols and bufferRows give the buffer size in whole tiles. loadMap lowers them to the
     * map size when the map is smaller, and drawBuffer, drawTiles and the wraparound draws walk
     * this many cells.
     */
    private int bufferCols;
    private int bufferRows;
    /**
     * The on-screen map area in pixels; the drawing methods cut their clips back to this size at
     * the right and bottom edges.
     */
    private final int viewWidth;
    private final int viewHeight;
    /**
     * bufferX and bufferY hold the map-pixel position of the first buffered column and row. They
     * change only by whole tiles, in updateBuffer, so bufferX / tileSize is the first buffered map
     * column and bufferX % bufferWidth is where that column sits inside bufferImage.
     */
    private int bufferX;
    private int bufferY;                   //绘图缓冲区在地图中的起始坐标
    /**
     * scrollX and scrollY hold the map-pixel position of the view's top-left corner; scrollBy
     * clamps them to 0..maxScrollX and 0..maxScrollY.
     */
    public int scrollX;
    public int scrollY;                   //滚动位置
    private Image bufferImage;             //绘图缓冲区
    private Graphics bufferGraphics;       //绘图缓冲区的graphics
    /**
     * Slack in pixels (slackTiles tiles): the scroll may run this far past bufferX or bufferY
     * before updateBuffer shifts the buffer by one tile.
     */
    private final int bufferSize;
    //地图相关属性
    private int tilesetColumns;
    /**
     * Tile n, counted from 1, sits at column (n - 1) % tilesetColumns and row (n - 1) /
     * tilesetColumns of this image, with each tile a tileSize square.
     */
    private Image tileset;                 //地图中所有瓦片元素
    /**
     * The byte's absolute value picks the tileset tile, and a negative value marks the cell as
     * blocked for isWalkable.
     */
    private byte[][] tileMap;              //存放地图数据
    /**
     * Same layout as tileMap; the value 0 means no overlay tile, and each drawing method that
     * reads this array skips such cells.
     */
    private byte[][] overlayMap;           //遮挡层地图
    public int tileSize;                       //瓦片宽度
    private int mapCols;                   //地图列数
    private int mapRows;                   //地图行数
    /**
     * The largest scroll that keeps the view inside the map, never below 0. For example, 20
     * columns of 16-pixel tiles with a 240-pixel view give 320 - 240 = 80.
     */
    public int maxScrollX, maxScrollY;            //X、Y方向最大滚动位置
    /**
     * Counter raised by advanceAnimation; animatedTile takes it modulo each animation row's length
     * to pick a frame.
     */
    private int animFrame;                  //动画的帧数
    /**
     * Rows from the _ani file: the first entry is a tile id, and the whole row, id included, is
     * the frame cycle shown for that id. animatedTile expects the rows to be sorted by their first
     * entry.
     */
    private byte[][] animTable;             //动画数据
    private boolean animating;              //动画的状态
    /**
     * Rows from the _hide file, matched by their first entry through findCells; while this is
     * null, findHiddenTiles returns null.
     */
    private byte[][] hideTable;             //遮罩数据
    //屏幕地图滚动用到的属性
    private int targetX;
    /**
     * targetX and targetY hold the scroll position that stepTowardTarget moves toward; setTarget
     * sets them.
     */
    private int targetY;
    /**
     * Set to a quarter tile by setTarget and reset to 0 once the target is reached.
     */
    private int scrollStep;                    //步长
    /**
     * dirX keeps its old value when setTarget finds scrollX already equal to the target;
     * stepTowardTarget then clears it to 0.
     */
    private int dirX;
    private int dirY;               //x y 方向移动方向：1为减小方向，2为增大方向，0为停止
    /**
     * Result of the latest stepTowardTarget call.
     */
    private boolean arrived;

    // 由公用构造函数调用
    private TileMap(int viewW, int viewH, int tileSz, int slackTiles, boolean buffered) {
        // The buffer becomes the view rounded up to whole tiles plus slackTiles extra tiles in
        // each direction.
        this.buffered = buffered;

        // 初始化 final 成员变量
        this.viewWidth = viewW;
        this.viewHeight = viewH;

        this.tileSize = tileSz;
        this.bufferSize = this.tileSize * slackTiles;

        // 计算缓冲区宽度
        int extraWidth = 0;
        // The loop rounds the view width up to whole tiles. With tileSize 16, a 240-pixel view
        // gives 240 and a 250-pixel view gives 256, so with two slack tiles the buffer is 272 or
        // 288 pixels wide and 17 or 18 columns.
        int currentWidth = this.viewWidth; // 使用局部变量进行计算
        while (currentWidth > 0) {
            currentWidth -= this.tileSize;
            extraWidth += this.tileSize;
        }
        bufferWidth = bufferSize + extraWidth;
        // 计算缓冲区高度
        int extraHeight = 0;
        int currentHeight = this.viewHeight; // 使用局部变量进行计算
        while (currentHeight > 0) {
            currentHeight -= this.tileSize;
            extraHeight += this.tileSize;
        }
        bufferHeight = bufferSize + extraHeight;
        //计算缓冲区所容纳地图的行、列数
        bufferCols = bufferWidth / this.tileSize;
        bufferRows = bufferHeight / this.tileSize;
        //创建与缓冲区同样大小的绘图缓冲区
        if (buffered) {
            // Unbuffered mode still creates a 1x1 image, so bufferGraphics is not null when
            // drawBuffer, drawColumn or drawRow draw into it.
            bufferImage = Image.createImage(bufferWidth, bufferHeight);
        } else {
            bufferImage = Image.createImage(1, 1);
        }
        bufferGraphics = bufferImage.getGraphics();
    }

    // 公用构造函数，不带 slackTiles
    public TileMap(int viewW, int viewH, int tileSz, boolean buffered) {
        // Uses two slack tiles, so with 16-pixel tiles the view scrolls more than 32 pixels past
        // the buffer start before a new column or row is drawn.
        this(viewW, viewH, tileSz, 2, buffered); // 调用带 slackTiles 的私有构造函数，默认值为 2
    }

    /**
     * Loads the tileset, the packed map, and the optional _hide and _ani tables named after
     * tileFileName, then fits the buffer to the map and paints the whole buffer once. A failed
     * image or table load is printed and loading goes on. The map file is required, because
     * mapRows and mapCols are read from tileMap right after it loads.
     */
    public void loadMap(String tileImName, String tileFileName, boolean animating) {

        // 设置动画状态
        this.animating = animating;

        //加载地图元素图片
        try {
            tileset = Image.createImage(tileImName);
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Fills tileMap and overlayMap, which the size checks below read.
        loadTileData("/" + tileFileName + ".map");
        try {
            // On any exception the message is printed and hideTable keeps its previous value; the
            // animation table below is handled the same way.
            hideTable = readCsvGrid("/" + tileFileName + "_hide.txt");
        } catch (Exception e) {
            System.out.println("没有读取到地图遮罩资源文件");
        }
        try {
            animTable = readCsvGrid("/" + tileFileName + "_ani.txt");
        } catch (Exception e) {
            System.out.println("没有读取到地图动画资源文件");
        }

        //初始化地图参数
        mapRows = tileMap.length;
        // Assumes every row has the width of row 0, as loadTileData creates them.
        mapCols = tileMap[0].length;
        // 确保 buffer 尺寸不超过地图尺寸，如果地图较小
        if (mapCols < bufferCols) {
            // Trimmed to the map, so a buffer-wide loop that starts at column 0 or row 0 stays
            // inside the map.
            bufferCols = mapCols;
            bufferWidth = bufferCols * tileSize;
        }
        if (mapRows < bufferRows) {
            bufferRows = mapRows;
            bufferHeight = bufferRows * tileSize;
        }
        // A map narrower or shorter than the view gives a negative value here, which the clamp
        // below turns into 0, so that axis does not scroll.
        maxScrollX = mapCols * tileSize - viewWidth;
        maxScrollY = mapRows * tileSize - viewHeight;
        if (maxScrollX < 0) maxScrollX = 0;
        if (maxScrollY < 0) maxScrollY = 0;
        // If the tileset image failed to load, tileset stays null and the drawing methods return
        // early.
        if (tileset != null) tilesetColumns = tileset.getWidth() / tileSize;
        //绘制缓冲区内的地图片段
        drawBuffer();
    }

    /**
     * Sets the flag read by advanceAnimation, paint and drawTileList; animFrame keeps its value,
     * so frames resume where they stopped.
     */
    public void startAnimation() {
        this.animating = true;
    }

    public void stopAnimation() {
        this.animating = false;
    }

    /**
     * Drops only the tileset reference; the drawing methods return early until setTileset supplies
     * a new one, and the map arrays and bufferImage are kept.
     */
    public void release() {
        tileset = null;
        System.gc();
    }

    /**
     * Ignores null. tilesetColumns keeps the value computed in loadMap, so tile positions assume
     * the new image has the same width in tiles.
     */
    public void setTileset(Image tileset) {
        if (tileset == null) return;
        this.tileset = tileset;// 设置为新的tileset
    }

    //初始绘制绘图缓冲区中的瓦片元素
    private void drawBuffer() {
        // Returns without drawing when GameConfig.isDisabled() reports true or no tileset is
        // loaded. It paints every buffer cell from map row and column 0 at image offset 0, which
        // matches the initial bufferX and bufferY of 0.
        if (GameConfig.isDisabled()) return;
        if (tileset == null) return;
        //循环绘制绘图缓冲区的每个方格
        for (int i = 0; i < bufferRows; i++) {
            for (int j = 0; j < bufferCols; j++) {
                int x = tileOffsetX(tileMap, i, j);
                int y = tileOffsetY(tileMap, i, j);
                int drawY = i * tileSize;
                int drawX = j * tileSize;
                // The clip limits the whole-tileset drawImage to one cell, and shifting the image
                // by the tile's offset places the wanted tile inside it. The overlay drawn below
                // reuses this clip, so it lands on the same cell.
                bufferGraphics.setClip(drawX, drawY, tileSize, tileSize);
                bufferGraphics.drawImage(tileset, drawX - x, drawY - y, Graphics.LEFT | Graphics.TOP);
                //添加遮罩层
                if (overlayMap[i][j] != 0) {
                    int x1 = tileOffsetX(overlayMap, i, j);
                    int y1 = tileOffsetY(overlayMap, i, j);
                    bufferGraphics.drawImage(tileset, drawX - x1, drawY - y1, Graphics.LEFT | Graphics.TOP);
                }

            }
        }
    }

    //缓冲区滚动功能
    public void scrollBy(int x, int y) {
        // Adds the deltas to the current scroll. If the new x or y leaves its range, only that
        // coordinate is clamped, and the method returns without applying the other or touching the
        // buffer. Checks run in the order x low, y low, x high, y high.
        try {
            x = scrollX + x;
            y = scrollY + y;
            if (x < 0) {
                scrollX = 0;
                return;
            }
            if (y < 0) {
                scrollY = 0;
                return;
            }
            if (x > maxScrollX) {
                scrollX = maxScrollX;
                return;
            }
            if (y > maxScrollY) {
                scrollY = maxScrollY;
                return;
            }
            updateBuffer(x, y);
        } catch (ArrayIndexOutOfBoundsException ex) {
            // Reached when a redraw indexes past the map. The scroll state is printed, and scrollX
            // and scrollY may already hold the new values that updateBuffer stored.
            System.out.println("x = " + x);
            System.out.println("mapLastx  = " + maxScrollX);
            System.out.println("y = " + y);
            System.out.println("mapLasty  = " + maxScrollY);
            System.out.println("carx = " + (bufferX) + " buffSize = " + bufferSize);
            System.out.println("---------------");
        }
    }

    /**
     * 与scrollBy区别，scrollBy是像素点移动，该函数是按方格移动
     */
    public void scrollByTiles(int gridX, int gridY, int gridSpeed) {
        // Takes the current scroll rounded down to a whole tile, moves it by gridX and gridY
        // tiles, and passes the result to setTarget with gridSpeed as the third argument. A move
        // that would go below 0 keeps the current column or row instead of stopping at the edge.
        int tmpX, tmpY;
        if (gridX < 0) {
            if (gridX * tileSize + scrollX < 0) {
                tmpX = scrollX / tileSize;
            } else {
                tmpX = gridX + scrollX / tileSize;
            }
        } else if (gridX > 0) {
            // A move that would pass the right limit also keeps the current column. Targets are
            // whole tiles, held to the maximum scroll when that is not a whole tile.
            if ((gridX * tileSize + scrollX) >= (maxScrollX + tileSize)) {
                tmpX = scrollX / tileSize;
            } else {
                tmpX = gridX + scrollX / tileSize;
            }
        } else {
            tmpX = scrollX / tileSize;
        }
        if (gridY < 0) {
            if (gridY * tileSize + scrollY < 0) {
                tmpY = scrollY / tileSize;
            } else {
                tmpY = gridY + scrollY / tileSize;
            }
        } else if (gridY > 0) {
            if ((gridY * tileSize + scrollY) >= (maxScrollY + tileSize)) {
                tmpY = scrollY / tileSize;
            } else {
                tmpY = gridY + scrollY / tileSize;
            }
        } else {
            tmpY = scrollY / tileSize;
        }
        // Example with tileSize 16, scrollX 40 and maxScrollX 80: gridX 2 gives 72, which is below
        // 96, so tmpX = 2 + 2 = 4 and the target x is min(64, 80) = 64. gridX 4 gives 104, which
        // reaches 96, so tmpX stays 2 and the target is 32.
        setTarget(Math.min(tmpX * tileSize, maxScrollX), Math.min(tmpY * tileSize, maxScrollY), gridSpeed);
    }

    /**
     * 设置地图滚动目标
     * 参数：目标横坐标，目标纵坐标，第三个参数未使用
     */
    public void setTarget(int x, int y, int scrollType) {
        // Does nothing when GameConfig.isDisabled() reports true. Otherwise it only records the
        // target and direction; later stepTowardTarget calls do the movement.
        if (GameConfig.isDisabled()) return;
        targetX = x;
        targetY = y;
        // With tileSize 16 the step is 4 pixels.
        scrollStep = tileSize >> 2;//1/4个Tile步进
        if (scrollX < targetX)
            dirX = 2;
        else if (scrollX > x)
            dirX = 1;
        if (scrollY < targetY)
            dirY = 2;
        else if (scrollY > y)
            dirY = 1;
    }

    /**
     * 地图移动函数
     */
    public boolean stepTowardTarget() {
        // Moves each axis at most one step toward the target through scrollBy, then snaps to the
        // target if the step reached or passed it. It is called repeatedly until it returns true;
        // for example, going from scrollX 40 to 64 with a 4-pixel step takes six calls.
        switch (dirX) {
            case 1://向左
                if (scrollX > targetX) {
                    scrollBy(-scrollStep, 0);
                    if (scrollX <= targetX)
                        scrollX = targetX;
                }
                break;
            case 2://向右平移
                if (scrollX < targetX) {
                    scrollBy(+scrollStep, 0);
                    if (scrollX >= targetX)
                        scrollX = targetX;
                }
                break;
        }
        switch (dirY) {
            case 1://向上平移
                if (scrollY > targetY) {
                    scrollBy(0, -scrollStep);
                    if (scrollY <= targetY)
                        scrollY = targetY;
                }
                break;
            case 2://向下平移
                if (scrollY < targetY) {
                    scrollBy(0, +scrollStep);
                    if (scrollY >= targetY)
                        scrollY = targetY;
                }
                break;
        }
        // A direction is cleared only here, when that axis's scroll equals its target; arrived is
        // then decided from the two directions alone.
        if (targetX == scrollX)
            dirX = 0;
        if (targetY == scrollY)
            dirY = 0;
        if (dirX == 0 && dirY == 0) {
            scrollStep = 0;
            arrived = true;
        } else {
            arrived = false;
        }
        return arrived;
    }

    //缓冲区的关键函数，与scrollBy配合保证缓冲区的正常绘制
    private void updateBuffer(int x, int y) {
        // Stores the new scroll, then shifts the buffer window by at most one tile per axis. Per
        // call, the buffer therefore keeps pace only with moves of up to one tile.
        scrollX = x;
        scrollY = y;
        //向右滚动一列
        if (scrollX > bufferX + bufferSize) {
            // endCol() is the first map column past the buffer's right edge. It is drawn into the
            // image slot at offsetX(), which still holds the leftmost column about to leave, and
            // then bufferX moves one tile right. For example, with tileSize 16, bufferWidth 272
            // and bufferX 0, column 17 is drawn at image x 0 and bufferX becomes 16.
            int columnIndex = endCol();
            // At the map's right edge there is no column to load, and bufferX is not advanced.
            if (columnIndex < mapCols) {
                if (buffered)
                    drawColumn(columnIndex, bufferRow(), remainRows(), offsetX(), offsetY());
                bufferX += tileSize;
            }
        }
        // bufferX moves first, so bufferCol() and offsetX() point at the newly exposed column and
        // at its slot, which held the rightmost column.
        if (scrollX < bufferX) {
            bufferX -= tileSize;
            if (buffered)
                drawColumn(bufferCol(), bufferRow(), remainRows(), offsetX(), offsetY());
        }
        //向下滚动一行
        if (scrollY > bufferY + bufferSize) {
            // The row version of the column case above: endRow() is drawn into the slot at
            // offsetY() before bufferY advances.
            int rowIndex = endRow();
            if (rowIndex < mapRows) {
                if (buffered)
                    drawRow(bufferCol(), rowIndex, remainCols(), offsetX(), offsetY());
                bufferY += tileSize;
            }
        }
        if (scrollY < bufferY) {
            bufferY -= tileSize;
            if (buffered)
                drawRow(bufferCol(), bufferRow(), remainCols(), offsetX(), offsetY());
        }
    }

    private int bufferCol() {
        return bufferX / tileSize;
    }

    private int bufferRow() {
        return bufferY / tileSize;
    }

    /**
     * Where the buffer's first column starts inside the wraparound image; for example, bufferX 288
     * with bufferWidth 272 gives 16.
     */
    private int offsetX() {
        return bufferX % bufferWidth;
    }

    private int offsetY() {
        // Returns 0 whenever GameConfig.isDisabled() reports true.
        if (GameConfig.isDisabled()) return 0;
        return bufferY % bufferHeight;
    }

    /**
     * The first map column past the buffered range; for example, bufferX 16 with bufferWidth 272
     * and 16-pixel tiles gives (16 + 272) / 16 = 18.
     */
    private int endCol() {
        return (bufferX + bufferWidth) / tileSize;
    }

    private int endRow() {
        return (bufferY + bufferHeight) / tileSize;
    }

    private int remainRows() {
        // Rows from the ring's current start down to the image bottom; the rest wrap to the top.
        // For example, bufferHeight 352, bufferY 48 and tileSize 16 give (352 - 48) / 16 = 19
        // rows, leaving 3 of the 22 to wrap.
        return (bufferHeight - bufferY % bufferHeight) / tileSize;
    }

    private int remainCols() {
        // The column version of remainRows, counted from offsetX() to the image's right edge.
        return (bufferWidth - bufferX % bufferWidth) / tileSize;
    }

    //-------绘制缓冲区的函数-----------
    //地图向右滚动，需要绘制多列图形
    private void drawColumn(int column, int topRowIndex, int rows, int clipX, int clipY) {
        // Returns when GameConfig.isHidden() reports true or no tileset is loaded. It redraws one
        // map column into the image column at clipX: map rows from topRowIndex fill from clipY
        // down to the image bottom, then the remaining rows wrap to image y 0.
        if (GameConfig.isHidden()) return;
        if (tileset == null) return;
        int index;
        //绘制拖动之前剩余的rows行
        for (int i = 0; i < rows; i++) {
            index = tileOffsetX(tileMap, topRowIndex + i, column);
            int index1 = tileOffsetY(tileMap, topRowIndex + i, column);
            int y = i * tileSize + clipY;
            bufferGraphics.setClip(clipX, y, tileSize, tileSize);
            bufferGraphics.drawImage(tileset, clipX - index, y - index1, Graphics.LEFT | Graphics.TOP);
            if (overlayMap[topRowIndex + i][column] != 0) {
                int x1 = tileOffsetX(overlayMap, topRowIndex + i, column);
                int y1 = tileOffsetY(overlayMap, topRowIndex + i, column);
                bufferGraphics.drawImage(tileset, clipX - x1, y - y1, Graphics.LEFT | Graphics.TOP);
            }
        }
        //绘制拖动后多出来的((bufferRows - rows))行
        for (int i = rows; i < bufferRows; i++) {
            index = tileOffsetX(tileMap, topRowIndex + i, column);
            int index1 = tileOffsetY(tileMap, topRowIndex + i, column);
            // The wrapped rows restart at the top of the image; with 19 rows below clipY, map row
            // topRowIndex + 19 lands at y 0.
            int y = (i - rows) * tileSize;
            bufferGraphics.setClip(clipX, y, tileSize, tileSize);
            bufferGraphics.drawImage(tileset, clipX - index, y - index1, Graphics.LEFT | Graphics.TOP);
            if (overlayMap[topRowIndex + i][column] != 0) {
                int x1 = tileOffsetX(overlayMap, topRowIndex + i, column);
                int y1 = tileOffsetY(overlayMap, topRowIndex + i, column);
                bufferGraphics.drawImage(tileset, clipX - x1, y - y1, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    //地图向下滚动，需要绘制多行图形
    private void drawRow(int leftColumnIndex, int row, int columns, int clipX, int clipY) {
        // The row version of drawColumn: columns from leftColumnIndex fill from clipX to the
        // image's right edge, then wrap to x 0. It has no GameConfig check.
        if (tileset == null) return;
        int x;
        //绘制拖动之前剩余的columns列
        for (int i = 0; i < columns; i++) {
            x = tileOffsetX(tileMap, row, leftColumnIndex + i);
            int y = tileOffsetY(tileMap, row, leftColumnIndex + i);
            int x_1 = i * tileSize + clipX;
            bufferGraphics.setClip(x_1, clipY, tileSize, tileSize);
            bufferGraphics.drawImage(tileset, x_1 - x, clipY - y, Graphics.LEFT | Graphics.TOP);
            if (overlayMap[row][leftColumnIndex + i] != 0) {
                int x1 = tileOffsetX(overlayMap, row, leftColumnIndex + i);
                int y1 = tileOffsetY(overlayMap, row, leftColumnIndex + i);
                bufferGraphics.drawImage(tileset, x_1 - x1, clipY - y1, Graphics.LEFT | Graphics.TOP);
            }
        }
        //绘制拖动后多出来的(bufferCols - columns)列
        for (int i = columns; i < bufferCols; i++) {
            x = tileOffsetX(tileMap, row, leftColumnIndex + i);
            int y = tileOffsetY(tileMap, row, leftColumnIndex + i);
            int x_1 = (i - columns) * tileSize;
            bufferGraphics.setClip(x_1, clipY, tileSize, tileSize);
            bufferGraphics.drawImage(tileset, x_1 - x, clipY - y, Graphics.LEFT | Graphics.TOP);
            if (overlayMap[row][leftColumnIndex + i] != 0) {
                int x1 = tileOffsetX(overlayMap, row, leftColumnIndex + i);
                int y1 = tileOffsetY(overlayMap, row, leftColumnIndex + i);
                bufferGraphics.drawImage(tileset, x_1 - x1, clipY - y1, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    //对动画逻辑的处理
    public void advanceAnimation() {
        // Advances only while animating; animatedTile reads the counter on every lookup.
        if (animating) {
            ++animFrame;
        }
    }

    //取得动画当前帧对应的瓦片编号
    private int animatedTile(int tileRealIndex) {
        // Returns the id unchanged when there is no table, when the id falls outside the range of
        // first entries, or when no row starts with it.
        if (animTable == null) return tileRealIndex;
        // This assumes the first column of animTable is ascending, so the first and last rows
        // bound the range.
        if (tileRealIndex < animTable[0][0] || tileRealIndex > animTable[animTable.length - 1][0])
            return tileRealIndex;
        for (int i = 0; i < animTable.length; i++) {
            if (tileRealIndex == animTable[i][0]) {
                // The row's first entry, the id itself, is frame 0: a row {5, 6, 7} yields 5, 6
                // and 7 for animFrame 0, 1 and 2, and 5 again at 3. Rows may differ in length, so
                // each id cycles on its own.
                return animTable[i][animFrame % animTable[i].length];
            }
        }
        return tileRealIndex;
    }

    //绘制当前缓冲范围内的动画瓦片
    public void drawTiles(Graphics targetGraphics, int targetClipX, int targetClipY, int targetClipWidth, int targetClipHeight) {
        // Draws straight onto targetGraphics only the cells whose current frame differs from the
        // stored id, on top of what paint already drew. targetClipX and targetClipY give the
        // screen position of the map's top-left corner, and the clip is reset to the full view
        // after each drawn tile.
        if (tileset == null) return;
        int clipX = 0, clipY = 0;//最终绘制坐标
        int index = 0, index1 = 0;// 从缓存图片中拿出的图片坐标
        // 注意：这里的 bufferRow() 和 bufferCol() 是地图数据的起始索引
        int mapStartRow = bufferRow();
        int mapStartCol = bufferCol();

        for (int j = 0; j < bufferCols; j++) {
            for (int k = 0; k < bufferRows; k++) {
                byte tileRealIndex = tileMap[mapStartRow + k][mapStartCol + j];
                int animTileIndex = animatedTile(tileRealIndex);
                // A frame equal to the id is the tile paint already drew, so the cell is left
                // alone.
                if (tileRealIndex == animTileIndex) {
                    continue; // 不是动画Tile，跳过
                }
                // Computed from the frame number instead of from tileMap, ignoring the sign the
                // same way tileOffsetX does.
                index = (abs(animTileIndex) - 1) % tilesetColumns * tileSize;
                index1 = (abs(animTileIndex) - 1) / tilesetColumns * tileSize;
                // 绘制基础层
                // 计算屏幕坐标
                clipX = 0 + (mapStartCol + j) * tileSize - scrollX + targetClipX;
                clipY = 0 + (mapStartRow + k) * tileSize - scrollY + targetClipY;
                // Cells that start at or beyond the target width or height are skipped; cells that
                // hang over the view's right or bottom edge get a narrowed clip.
                if (clipX >= targetClipWidth || clipY >= targetClipHeight) {
                    continue;
                }
                int width = tileSize;
                int height = tileSize;
                //右
                if ((clipX + width) > viewWidth)
                    width = viewWidth - clipX;
                //下
                if ((clipY + height) > viewHeight)
                    height = viewHeight - clipY;
                targetGraphics.setClip(clipX, clipY, width, height);
                targetGraphics.drawImage(tileset, clipX - index, clipY - index1, Graphics.LEFT | Graphics.TOP);
                targetGraphics.setClip(0, 0, viewWidth, viewHeight);
            }
        }
        // 第二个循环，用于处理遮罩层
        for (int j = 0; j < bufferCols; j++) {
            // A second pass over the overlay keeps overlay tiles above the animated base tiles
            // drawn in the first pass.
            for (int k = 0; k < bufferRows; k++) {
                byte tileRealIndex = overlayMap[mapStartRow + k][mapStartCol + j];
                if (tileRealIndex == 0) continue; // 没有遮罩，跳过
                int animTileIndex = animatedTile(tileRealIndex);
                // An animated overlay frame is drawn over a fresh copy of the base tile, so the
                // previous overlay frame does not show through.
                if (tileRealIndex != animTileIndex) {
                    int xOne = tileOffsetX(tileMap, (mapStartRow + k), (mapStartCol + j));
                    int yOne = tileOffsetY(tileMap, (mapStartRow + k), (mapStartCol + j));
                    // 绘制基础层
                    // 计算屏幕坐标
                    clipX = 0 + (mapStartCol + j) * tileSize - scrollX + targetClipX;
                    clipY = 0 + (mapStartRow + k) * tileSize - scrollY + targetClipY;
                    if (clipX >= targetClipWidth || clipY >= targetClipHeight) {
                        continue;
                    }
                    int width = tileSize;
                    int height = tileSize;
                    //右
                    if ((clipX + width) > viewWidth)
                        width = viewWidth - clipX;
                    //下
                    if ((clipY + height) > viewHeight)
                        height = viewHeight - clipY;
                    targetGraphics.setClip(clipX, clipY, width, height);
                    targetGraphics.drawImage(tileset, clipX - xOne, clipY - yOne, Graphics.LEFT | Graphics.TOP);
                    //获取遮罩层动画帧在tileset中的坐标
                    index = (abs(animTileIndex) - 1) % tilesetColumns * tileSize;
                    index1 = (abs(animTileIndex) - 1) / tilesetColumns * tileSize;
                    targetGraphics.drawImage(tileset, clipX - index, clipY - index1, Graphics.LEFT | Graphics.TOP);
                    targetGraphics.setClip(0, 0, viewWidth, viewHeight);
                } else {
                    //获取遮罩层索引值
                    index = tileOffsetX(overlayMap, (mapStartRow + k), (mapStartCol + j));
                    // A static overlay is redrawn as it is, covering any animated base tile drawn
                    // under it in the first pass.
                    index1 = tileOffsetY(overlayMap, (mapStartRow + k), (mapStartCol + j));
                    //绘制遮罩层
                    // 计算屏幕坐标
                    clipX = 0 + (mapStartCol + j) * tileSize - scrollX + targetClipX;
                    clipY = 0 + (mapStartRow + k) * tileSize - scrollY + targetClipY;
                    if (clipX >= targetClipWidth || clipY >= targetClipHeight) {
                        continue;
                    }
                    int width = tileSize;
                    int height = tileSize;
                    //右
                    if ((clipX + width) > viewWidth)
                        width = viewWidth - clipX;
                    //下
                    if ((clipY + height) > viewHeight)
                        height = viewHeight - clipY;
                    targetGraphics.setClip(clipX, clipY, width, height);
                    targetGraphics.drawImage(tileset, clipX - index, clipY - index1, Graphics.LEFT | Graphics.TOP);
                    targetGraphics.setClip(0, 0, viewWidth, viewHeight);
                }
            }
        }
    }

    //判断是否需要遮罩
    public int[][] findHiddenTiles(int targetClipX, int targetClipY, int[] targetBound) {
        // targetBound holds the x, y, width and height of a screen rectangle, and targetClipX and
        // targetClipY place the map's top-left corner on screen. Returns {row, column} pairs for
        // the overlay cells in the rectangle's tile range whose hideTable rule matches, or null
        // without a table. A cell appears once for each matching rule.
        if (hideTable == null) return null;
        Vector vector = new Vector();
        int x, y, clipWidth, clipHeight;
        int traceX = targetBound[0], traceY = targetBound[1], traceWidth = targetBound[2], traceHeight = targetBound[3];
        //计算遍历范围
        int startColumn = (traceX - targetClipX + scrollX) / tileSize;
        if (startColumn < 0) startColumn = 0;
        int endColumn = (traceX + traceWidth - targetClipX + scrollX) / tileSize;
        if ((traceX + traceWidth - targetClipX + scrollX) % tileSize > 0) {
            endColumn += 1;
        }
        // The exclusive end is clamped to the map width; a start at or past the end leaves the
        // loop empty.
        if (endColumn > tileMap[0].length)
            endColumn = tileMap[0].length;
        else if (endColumn < 0)
            endColumn = 0;
        int startRow = (traceY - targetClipY + scrollY) / tileSize;
        if (startRow < 0) startRow = 0;
        int endRow = (traceY + traceHeight - targetClipY + scrollY) / tileSize;
        if ((traceY + traceHeight - targetClipY + scrollY) % tileSize > 0) {
            endRow += 1;
        }
        if (endRow > tileMap.length)
            endRow = tileMap.length;
        else if (endRow < 0)
            endRow = 0;
        for (int i = startRow; i < endRow; i++) {
            for (int j = startColumn; j < endColumn; j++) {
                //现利用位置关系判断是否需要绘制
                //计算屏幕坐标
                x = 0 + j * tileSize - scrollX + targetClipX;
                y = 0 + i * tileSize - scrollY + targetClipY;
                //设置屏幕显示范围，不能超过屏幕
                clipWidth = tileSize;
                clipHeight = tileSize;
                if ((x + clipWidth) > viewWidth) {
                    clipWidth = viewWidth - x;
                }
                //下
                if ((y + clipHeight) > viewHeight) {
                    clipHeight = viewHeight - y;
                }
                //根据坐标值判断是否属于遮罩层，有就返回坐标值，没有就continue
                if (overlayMap[i][j] == 0) {
                    continue;
                }
                //判断得到的编号是否是遮挡点
                //寻找当前id的所有数组坐标
                int[] ids = findCells(overlayMap[i][j]);
                // Overlay ids with no hideTable row never cause hiding.
                if (ids == null) {
                    continue;
                }
                for (int ii = 0; ii < ids.length; ii++) {
                    // hideTable rows hold id, column offset, row offset and expected value.
                    int column = j + hideTable[ids[ii]][1];
                    int row = i + hideTable[ids[ii]][2];
                    byte val = hideTable[ids[ii]][3];
                    if (row < 0 || row >= overlayMap.length) {//参照格超出地图范围时，也是需要遮罩的
                        vector.addElement(new int[]{i, j});
                        continue;
                    }
                    if (column < 0 || column >= overlayMap[row].length) {
                        vector.addElement(new int[]{i, j});
                        continue;
                    }
                    // The reference cell matches when its overlay value, sign removed, equals the
                    // rule's value. The cell is then reported only if the rectangle's bottom is no
                    // lower than the reference cell's screen top plus this cell's clipHeight.
                    if (abs(overlayMap[row][column]) == val) {
                        //判断traceY是否在参照格的下方
                        if ((traceY + traceHeight) <= (row * tileSize - scrollY + targetClipY + clipHeight)) {
                            //将需要补的瓦片坐标加入vector中
                            vector.addElement(new int[]{i, j});
                        }
                    }
                }
            }
        }
        // Copies the Vector into an int[n][2]; n is 0 when nothing matched, and drawTileList
        // returns at once for such a list.
        int[][] tiles = new int[vector.size()][2];
        for (int i = 0; i < tiles.length; i++) {
            int[] one = (int[]) vector.elementAt(i);
            System.arraycopy(one, 0, tiles[i], 0, one.length);
        }
        return tiles;
    }

    //对需要补图块进行补图
    public void drawTileList(Graphics targetGraphics, int targetClipX, int targetClipY, int[][] tiles) {
        // Redraws the overlay tile of each {row, column} pair, such as those from findHiddenTiles,
        // using the current frame while animating. Screen placement and clipping follow drawTiles,
        // and the clip is reset to the full view at the end.
        if (tileset == null) return;
        if (tiles == null) return;
        if (tiles.length == 0) return;
        int clipX = 0, clipY = 0;
        for (int i = 0; i < tiles.length; i++) {
            int row = tiles[i][0];
            int column = tiles[i][1];
            //计算屏幕坐标
            int xOne = tileOffsetX(tileMap, row, column);
            int yOne = tileOffsetY(tileMap, row, column);
            clipX = 0 + column * tileSize - scrollX + targetClipX;
            clipY = 0 + row * tileSize - scrollY + targetClipY;
            //设置屏幕显示范围，不能超过屏幕
            int clipWidth = tileSize;
            int clipHeight = tileSize;
            if ((clipX + clipWidth) > viewWidth) {
                clipWidth = viewWidth - clipX;
            }
            //下
            if ((clipY + clipHeight) > viewHeight) {
                clipHeight = viewHeight - clipY;
            }
            targetGraphics.setClip(clipX, clipY, clipWidth, clipHeight);
            int index2 = tileOffsetX(overlayMap, row, column);
            int index3 = tileOffsetY(overlayMap, row, column);
            // Cells without an overlay are skipped; their clip stays set until the next cell or
            // the final reset.
            byte overlayOne = overlayMap[row][column];
            if (overlayOne == 0)
                continue;
            // When not animating, the static overlay is drawn even for ids that have frames in
            // animTable.
            if (animating) {
                int animTileIndex = animatedTile(overlayOne);
                if (overlayOne != animTileIndex) {
                    int index4 = (abs(animTileIndex) - 1) % tilesetColumns * tileSize;
                    int index5 = (abs(animTileIndex) - 1) / tilesetColumns * tileSize;
                    targetGraphics.drawImage(tileset, clipX - index4, clipY - index5, Graphics.LEFT | Graphics.TOP);
                    targetGraphics.setClip(0, 0, viewWidth, viewHeight);
                } else {
                    targetGraphics.drawImage(tileset, clipX - index2, clipY - index3, Graphics.LEFT | Graphics.TOP);
                }
            } else {
                targetGraphics.drawImage(tileset, clipX - index2, clipY - index3, Graphics.LEFT | Graphics.TOP);
            }
        }
        targetGraphics.setClip(0, 0, viewWidth, viewHeight);
    }

    //获取id对应的所有数组坐标值
    private int[] findCells(byte val) {
        // Two passes: the first counts the hideTable rows whose first entry equals val, and the
        // second fills an exactly sized array with their indices. Returns null rather than an
        // empty array when nothing matches. val is compared as a signed byte, so a negative id
        // matches only a negative entry.
        int count = 0;
        for (int i = 0; i < hideTable.length; i++) {
            if (val == hideTable[i][0]) {
                count += 1;
            }
        }
        if (count > 0) {
            int[] one = new int[count];
            count = 0;
            for (int i = 0; i < hideTable.length; i++) {
                if (val == hideTable[i][0]) {
                    one[count++] = i;
                }
            }
            return one;
        }
        return null;
    }

    /**
     * 仅局部绘制Tile函数
     * 参数：x,y为地图格子坐标，tileRealIndex为瓦片编号，其余为绘制偏移及绘制后恢复的裁剪区域
     */
    public void drawTile(Graphics g, int x, int y, int tileRealIndex, int fromClipX, int fromClipY, int fromClipWidth, int fromClipHeight) {
        // Does nothing when GameConfig.isDisabled() reports true or no tileset is loaded.
        // Otherwise it draws tileset tile tileRealIndex at map cell (x, y), shifted by fromClipX
        // and fromClipY, without reading either map layer.
        if (GameConfig.isDisabled()) return;
        if (tileset == null) return;
        // tileRealIndex is used without abs, so it must be 1 or more. For example, with
        // tilesetColumns 8 and tileSize 16, tile 10 comes from (16, 16).
        int index = (tileRealIndex - 1) % tilesetColumns * tileSize;
        int index1 = (tileRealIndex - 1) / tilesetColumns * tileSize;
        int clipX = 0 + x * tileSize - scrollX + fromClipX;
        int clipY = 0 + y * tileSize - scrollY + fromClipY;
        int clipWidth = tileSize;
        int clipHeight = tileSize;
        if ((clipX + clipWidth) > viewWidth) {
            clipWidth = viewWidth - clipX;
        }
        //下
        if ((clipY + clipHeight) > viewHeight) {
            clipHeight = viewHeight - clipY;
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
        g.drawImage(tileset, clipX - index, clipY - index1, Graphics.LEFT | Graphics.TOP);
        // Restores a clip from (0, 0) with the given size; fromClipX and fromClipY only shift the
        // drawing.
        g.setClip(0, 0, fromClipWidth, fromClipHeight);
    }

    //获取瓦片在tileSet中的index * 参数：型二维地图数组，x,y为数组坐标
    private int tileOffsetX(byte[][] map, int i, int j) {
        // Pixel x of the cell's tile in the tileset, sign ignored: with tilesetColumns 8 and
        // tileSize 16, a value of -10 gives (9 % 8) * 16 = 16.
        return (abs(map[i][j]) - 1) % tilesetColumns * tileSize;
    }

    /**
     * Pixel y of the same tile: (9 / 8) * 16 = 16 for a value of -10.
     */
    private int tileOffsetY(byte[][] map, int i, int j) {
        return (abs(map[i][j]) - 1) / tilesetColumns * tileSize;
    }

    //------地图绘制函数---------
    public void paint(Graphics g, int x, int y) {
        // Map pixel p sits at image position p % bufferWidth, so this is where the view starts
        // inside the ring. The part from there to the image's end goes at (x, y), and the wrapped
        // parts from the image's left or top edge follow it. For example, with bufferWidth 272,
        // viewWidth 240 and scrollX 40, width is 232 and 8 pixels from image x 0 go to x + 232.
        int offsetX = scrollX % bufferWidth;
        int offsetY = scrollY % bufferHeight;
        int width = bufferWidth - offsetX;
        int height = bufferHeight - offsetY;
        if (buffered) {
            //复制缓冲区的指定区域到屏幕上
            drawClippedRegion(g, bufferImage, offsetX, offsetY, width, height, 0, x, y, 0);
            // With scrollX 10 the first piece is already 262 pixels wide, so this piece gets a
            // negative width that drawClippedRegion skips, and the first piece is cut to 240.
            if (bufferWidth > viewWidth) {
                drawClippedRegion(g, bufferImage, 0, offsetY, viewWidth - width, height, 0, x + width, y, 0);
            }
            if (bufferHeight > viewHeight) {
                drawClippedRegion(g, bufferImage, offsetX, 0, width, viewHeight - height, 0, x, y + height, 0);
            }
            // The corner piece, taken from the image origin, fills the area where both axes have
            // wrapped.
            if ((bufferWidth > viewWidth) && (bufferHeight > viewHeight)) {
                drawClippedRegion(g, bufferImage, 0, 0, viewWidth - width, viewHeight - height, 0, x + width, y + height, 0);
            }
        } else {
            // Draws each visible cell straight onto g, covering viewHeight / tileSize + 1 rows and
            // viewWidth / tileSize + 1 columns from the first visible row and column and stopping
            // at the map edge. For example, a 320-pixel view with 16-pixel tiles draws up to 21
            // rows.
            for (int i = scrollY / tileSize; i < scrollY / tileSize + viewHeight / tileSize + 1 && i < tileMap.length; i++) {
                for (int j = scrollX / tileSize; j < scrollX / tileSize + viewWidth / tileSize + 1 && j < tileMap[0].length; j++) {
                    drawBaseLayer(g, i, j, x, y);
                    // Base first, then overlay, for each cell, so each overlay sits on its own
                    // base tile.
                    drawOverlayLayer(g, i, j, x, y);
                }
            }
        }

        // Animated tiles are drawn over the finished map in both modes.
        if (animating)
            drawTiles(g, x, y, viewWidth, viewHeight);
    }

    //此方法用来绘制地图中的底层，即基础层
    private void drawBaseLayer(Graphics g, int i, int j, int x, int y) {
        // Leaves the clip set on this cell; drawOverlayLayer then sets the same clip.
        if (tileset == null) return;
        int index = tileOffsetX(tileMap, i, j);
        int index1 = tileOffsetY(tileMap, i, j);
        int clipX = j * tileSize - scrollX + x;
        int clipY = i * tileSize - scrollY + y;
        g.setClip(clipX, clipY, tileSize, tileSize);
        g.drawImage(tileset, clipX - index, clipY - index1, Graphics.LEFT | Graphics.TOP);
    }

    //此方法用来绘制地图中的遮罩层，需要在基础层绘制完毕后调用。
    private void drawOverlayLayer(Graphics g, int i, int j, int x, int y) {
        if (tileset == null) return;
        //如果编号不为0，就画
        if (overlayMap[i][j] != 0) {
            int index2 = tileOffsetX(overlayMap, i, j);
            int index3 = tileOffsetY(overlayMap, i, j);
            int clipX = j * tileSize - scrollX + x;
            int clipY = i * tileSize - scrollY + y;
            g.setClip(clipX, clipY, tileSize, tileSize);
            g.drawImage(tileset, clipX - index2, clipY - index3, Graphics.LEFT | Graphics.TOP);
        }
    }

    /**
     * Skips regions with a negative source origin or no area, and cuts width and height to the
     * view size before Graphics.drawRegion; trans and anchor are passed through.
     */
    private void drawClippedRegion(Graphics mGG, Image image, int x, int y, int w, int h, int trans, int targetX, int targetY, int anchor) {
        if (x < 0 || y < 0 || w <= 0 || h <= 0) return;
        if (w > viewWidth)
            w = viewWidth;
        if (h > viewHeight)
            h = viewHeight;
        mGG.drawRegion(image, x, y, w, h, trans, targetX, targetY, anchor);
    }

    //-----地图数据读取---------

    //--LZSS解压缩方法--
    private final int decompressLzss(ByteArrayInputStream inputStream, ByteArrayOutputStream outputStream, int srcSize, int i) {
        //*******变量区************
        //环形缓冲区大小
        int ringSize = 4096;
        // Decodes inputStream into outputStream until the input runs out, and returns the byte
        // count written, or -1 if none. releaseCount is the longest match (15 + threshold + 1 = 18
        // bytes), and the ring's write cursor starts that many bytes before its end.
        int releaseCount = 18;
        int threshold = 2;
        // m holds the decoder state: 0 at the start, 1 after a literal, 2 while a match is being
        // copied.
        int m = 0;
        int flags = 0;
        int cursor = 0;
        int matchIndex = 0;
        int matchLength = 0;
        int matchOffset = 0;
        byte[] cache = new byte[ringSize + releaseCount - 1];
        int total = 0;
        if (m == 0) {
            cursor = ringSize - releaseCount;
            flags = 0;
        }
        while (true) {
            // 复制匹配串中的下一个字节
            if (m == 2 && matchIndex <= matchLength) {
                // Copies matchLength + 1 bytes, since matchIndex runs from 0 to matchLength
                // inclusive. By operator precedence the index is (matchOffset + matchIndex) &
                // 4095, so copies wrap around the ring, and each copied byte also enters the ring.
                byte b = cache[matchOffset + matchIndex & ringSize - 1];
                cache[cursor++] = b;
                outputStream.write(b);
                ++srcSize;
                cursor &= ringSize - 1;
                ++matchIndex;
                ++total;
                continue;
            }
            // flags is shifted once per item. Bits 8 to 15 are set when a flag byte is loaded, so
            // bit 8 stays set for seven more shifts, and a new flag byte is read after exactly
            // eight items.
            if (((flags >>>= 1) & 256) == 0) {
                int flagByte = inputStream.read();
                if (flagByte == -1) {
                    break;
                }
                flags = flagByte | 65280;
            }
            // A set bit means one literal byte follows; a clear bit means a two-byte
            // back-reference.
            if ((flags & 1) == 1) {
                int literal = inputStream.read();
                if (literal != -1) {
                    cache[cursor++] = (byte) literal;
                    cursor &= ringSize - 1;
                    outputStream.write(literal);
                    ++srcSize;
                    ++total;
                    m = 1;
                    continue;
                }
            } else {
                int low = inputStream.read();
                int high;
                if (low != -1 && (high = inputStream.read()) != -1) {
                    // The 12-bit ring offset comes from the low byte plus the high byte's top four
                    // bits, and the length from its bottom four bits plus threshold. For example,
                    // bytes 0x34 and 0x5A give offset 0x534 and length 10 + 2 = 12, so 13 bytes
                    // are copied.
                    matchOffset = low | (high & 240) << 4;
                    matchLength = (high & 15) + threshold;
                    matchIndex = 0;
                    m = 2;
                    continue;
                }
            }
            // Reached when the input ends in the middle of a literal or a reference.
            break;
        }
        if (total == 0) {
            return -1;
        }
        return total;
    }

    /**
     * Skips a 4-byte header and decodes the rest. If anything inside the try throws, the input
     * array is returned unchanged. data must not be null, because the stream is built before the
     * try.
     */
    private byte[] decompress(byte[] data) {
        byte[] result = data;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // 跳过开头的4个字节
            inputStream.read(new byte[4]);
            decompressLzss(inputStream, outputStream, 0, 1);
            result = outputStream.toByteArray();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Integer absolute value; for map bytes from -128 to 127, the result lies between 0 and 128.
     */
    private int abs(int i) {
        return (i > 0) ? i : -i;
    }


    //此处指 xxx.map 文件,加载并生成 tileMap 和 overlayMap
    private void loadTileData(String name) {
        // Reads the header once to size a buffer, then reopens the resource, reads into that
        // buffer, decompresses it and splits the result into the two layers.
        byte r[] = null;
        try {
            // Each of the first nine bytes is read as an unsigned value, or -1 at the end of the
            // stream.
            int[] info = new int[9];
            InputStream info_data = GameConfig.openResource(getClass(), name);
            for (int i = 0; i < info.length; i++) {
                info[i] = info_data.read();
            }
            info_data.close();
            info_data = null;
            // 重新打开资源，按头信息读取全部数据
            info_data = GameConfig.openResource(getClass(), name);
            r = new byte[2 * (info[5] * info[6]) + 10];
            info_data.read(r);
            info_data.close();
            info_data = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] source = decompress(r);
        int index1 = 0;
        // Decoded layout: a width byte, a height byte, two ignored bytes, then, row by row, each
        // cell's base byte followed by its overlay byte. A 2 x 1 map is therefore w, h, -, -, b00,
        // o00, b01, o01.
        byte map_width = source[index1++];
        byte map_height = source[index1++];
        // 跳过两个字节
        index1++;
        index1++;
        tileMap = new byte[map_height][map_width];
        overlayMap = new byte[map_height][map_width];
        for (int first_row = 0; first_row < map_height; first_row++) {
            for (int first_cell = 0; first_cell < map_width; first_cell++) {
                tileMap[first_row][first_cell] = source[index1++];
                overlayMap[first_row][first_cell] = source[index1++];
            }
        }
    }

    //判断当前格是否可移动，根据方格数据进行判断--判断遮挡层
    public boolean isWalkable(int x, int y) {
        // x is the column and y the row, the reverse of the [row][column] index. A negative byte
        // in either layer blocks the cell, and x and y must lie inside the map.
        if (tileMap[y][x] >= 0 && overlayMap[y][x] >= 0) {
            return true;
        } else {
            return false;
        }
    }


    // 读取以逗号分隔的表格资源文件（每个字符两字节，低字节在前）
    private byte[][] readCsvGrid(String filename) {
        // Reads a comma-separated table of byte values stored as 16-bit little-endian characters
        // after a 2-byte header. It makes three passes over freshly opened streams: count lines,
        // size each row, then parse. Returns null after an IOException; a non-numeric or
        // out-of-range field throws NumberFormatException to the caller.
        try {
            byte[][] table;
            InputStream inputStream = GameConfig.openResource(getClass(), filename);
            int low, lineCount = 0;
            inputStream.read(); // 跳过文件开头的两个字节
            inputStream.read();
            //==========================
            // 第一次读取，统计行数
            //==========================
            while ((low = inputStream.read()) >= 0) {
                // The second read supplies the high byte, so the bytes 0x2C and 0x00 make ','.
                char currentChar = (char) (inputStream.read() << 8 | low);
                if (currentChar == '\n') { //检测是否到一行的末尾
                    ++lineCount;
                }
            }
            // There is one row per newline plus a final row with no trailing newline. A trailing
            // newline leaves that final row empty, and it is dropped after the third pass.
            table = new byte[lineCount + 1][]; //创建出 行数的 字节二维数组 但是为 列没有确定大小
            inputStream.close();
            inputStream = null;
            lineCount = 0;
            System.gc();
            lineCount = 0;
            //==========================
            // 第二次读取，统计每行的列数
            //==========================
            inputStream = GameConfig.openResource(getClass(), filename);
            inputStream.read(); // 跳过文件开头的两个字节
            inputStream.read();
            int rowIndex = 0;
            int commaCount = 0;
            while ((low = inputStream.read()) >= 0) {
                char currentChar = (char) (inputStream.read() << 8 | low);
                if (currentChar == ',') {
                    commaCount++;
                    continue;
                }
                if (currentChar == '\n') {
                    table[rowIndex] = new byte[commaCount + 1];
                    rowIndex++;
                    commaCount = 0;
                }
            }
            // Sizes the row after the last newline; after a trailing newline it has no commas and
            // gets one entry.
            table[rowIndex] = new byte[commaCount + 1];
            inputStream.close();
            inputStream = null;
            System.gc();
            //==========================
            // 第三次进行真正的数据读取
            //==========================
            inputStream = GameConfig.openResource(getClass(), filename);
            inputStream.read(); // 跳过文件开头的两个字节
            inputStream.read();
            int len_x_current = 0;
            int len_y_current = 0;
            StringBuffer buffer = new StringBuffer();
            while ((low = inputStream.read()) >= 0) {
                char currentChar = (char) (inputStream.read() << 8 | low);
                if (currentChar == ',') {
                    // Each comma ends a field, which Byte.parseByte must fit into -128..127.
                    table[len_y_current][len_x_current++] = Byte.parseByte(buffer.toString());
                    buffer.delete(0, buffer.length());
                    continue;
                }
                if (currentChar == '\n') {
                    // 去掉行尾换行前的最后一个字符
                    table[len_y_current][len_x_current] = Byte.parseByte(buffer.toString().substring(0, buffer.length() - 1));
                    // The last field of a line loses its final character, so every line must carry
                    // one extra character before '\n', such as the carriage return of a CR LF
                    // ending.
                    buffer.delete(0, buffer.length());
                    len_y_current++;
                    len_x_current = 0;
                    continue;
                }
                buffer.append(currentChar);
            }
            inputStream.close();
            // Nothing follows the last newline, so the empty last row is dropped by copying the
            // filled rows into a shorter array. For example, 1,2 CR LF 3,4 CR LF counts 2 newlines
            // and 3 rows, and returns 2 rows.
            if (buffer.length() == 0 && len_y_current > 0) {
                byte[][] rows = new byte[len_y_current][];
                System.arraycopy(table, 0, rows, 0, rows.length);
                return rows;
            }
            // Otherwise the text after the last newline is the last row's final field and is
            // parsed as it is.
            table[len_y_current][len_x_current] = Byte.parseByte(buffer.toString());
            return table;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取地图的宽度（列数）
    public int getMapWidth() {
        // Column count taken from row 0, or 0 before a map is loaded.
        return tileMap != null ? tileMap[0].length : 0;
    }

    // 获取地图的高度（行数）
    public int getMapHeight() {
        // Returns 0 when GameConfig.isHidden() reports true, even with a map loaded.
        if (GameConfig.isHidden()) return 0;
        return tileMap != null ? tileMap.length : 0;
    }

    /**
     * Lists every overlay cell whose value equals tileId, sign included, as {column, row} pairs,
     * the reverse of findHiddenTiles' {row, column}. Returns an empty array before a map is loaded
     * or when nothing matches.
     */
    public int[][] findTileCoordinates(int tileId) {
        if (overlayMap == null) return new int[0][2];
        Vector vector = new Vector();
        for (int i = 0; i < overlayMap.length; i++) {
            for (int j = 0; j < overlayMap[i].length; j++) {
                if (overlayMap[i][j] == tileId) {
                    vector.addElement(new int[]{j, i});
                }
            }
        }
        int[][] coords = new int[vector.size()][2];
        for (int i = 0; i < vector.size(); i++) {
            int[] one = (int[]) vector.elementAt(i);
            coords[i][0] = one[0];
            coords[i][1] = one[1];
        }
        return coords;
    }
}
