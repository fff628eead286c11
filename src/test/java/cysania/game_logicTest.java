/*
 * Tests game_logic directly with no window, using a fresh instance and a 256 by 256 RGB image
 * whose Graphics is passed to click and back along with a matching Dimension. Squares are 32
 * pixels, so clickSquare turns square (i,j) into the pixel at its centre. Assertions read move
 * numbers via get_table, the current square, the permission check and pixel colours in the image.
 */
package cysania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The rules the board rests on, drawn on an image the size of the board.
 */
public class game_logicTest {

    /**
     * JUnit creates a new instance for each test method, so each test starts a new game with the
     * knight on (0,0).
     */
    game_logic gL = new game_logic();
    BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    Dimension d = new Dimension(256, 256);

    /**
     * Returns click's result code: 0 when the move is taken and -1 when it is refused, as the
     * assertions below show.
     */
    int clickSquare(int i, int j) {
        return gL.click(g, d, new Point(i * 32 + 16, j * 32 + 16));
    }

    @Test
    public void onlyUnvisitedSquaresAKnightsMoveAwayArePermitted() {
        assertTrue(gL.is_permitted(1, 2));
        assertTrue(gL.is_permitted(2, 1));
        assertFalse(gL.is_permitted(1, 1));
        assertFalse(gL.is_permitted(2, 2));
        assertFalse(gL.is_permitted(0, 0));
        clickSquare(1, 2);
        // (0,0) is a knight's move from (1,2) but already visited
        assertFalse(gL.is_permitted(0, 0));
        // (3,3) is a knight's move from the new square (1,2) and is unvisited.
        assertTrue(gL.is_permitted(3, 3));
    }

    @Test
    public void clickOnTheBoardsLastPixelTakesTheLastColumn() {
        clickSquare(2, 1);
        clickSquare(4, 2);
        clickSquare(6, 3);
        // Pixel x = 255 gives column 255/32 = 7, the last one. (7,5) is a knight's move from
        // (6,3), so it becomes move 4.
        assertEquals(0, gL.click(g, d, new Point(255, 5 * 32 + 16)));
        assertEquals(new Point(7, 5), gL.current_field);
        assertEquals(4, gL.get_table(7, 5));
        // (255,255) falls in square (7,7), which is not a knight's move from (7,5), so the click
        // is refused.
        assertEquals(-1, gL.click(g, d, new Point(255, 255)));
    }

    @Test
    public void backFindsThePreviousSquareAgainUntilTheStart() {
        clickSquare(2, 1);
        clickSquare(4, 2);
        // back returns 0 when it undoes a move and 1 at the start, where nothing changes. An
        // undone square is cleared to -1 and becomes permitted again.
        assertEquals(0, gL.back(g, d));
        assertEquals(new Point(2, 1), gL.current_field);
        assertEquals(-1, gL.get_table(4, 2));
        assertTrue(gL.is_permitted(4, 2));
        assertEquals(0, gL.back(g, d));
        assertEquals(new Point(0, 0), gL.current_field);
        assertEquals(1, gL.back(g, d));
        assertEquals(new Point(0, 0), gL.current_field);
        assertEquals(0, gL.get_table(0, 0));
    }

    @Test
    public void paintColoursVisitedAllowedCurrentAndOtherSquares() {
        clickSquare(2, 1);
        // After moving to (2,1), visited (0,0) is red, current (2,1) is blue, (0,2) is a knight's
        // move away and green, and (7,7) is yellow. Pixel (0,100) lies on a square's left edge
        // rather than its centre and is expected black.
        assertEquals(Color.RED.getRGB(), image.getRGB(16, 16));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(2 * 32 + 16, 1 * 32 + 16));
        assertEquals(Color.GREEN.getRGB(), image.getRGB(0 * 32 + 16, 2 * 32 + 16));
        assertEquals(Color.YELLOW.getRGB(), image.getRGB(7 * 32 + 16, 7 * 32 + 16));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(0, 100));
    }
}
