/*
 * Starts the real application once through CysaniaApp.main and waits for its main frame. It then
 * drives the frame with synthetic mouse events and checks both the view's game state in view.gL
 * and colours on screen. Before each test the new-game button is clicked, so every test starts
 * with the knight on (0,0) at move 0. Components are found by name with a recursive search. Clicks
 * run on the event thread through invokeAndWait, so the state has settled when the assertions read
 * it. All tests share one frame and view, so each one relies on that reset rather than on test
 * order.
 */
package cysania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * What a user does, run through the program as CysaniaApp starts it. Needs a display (xvfb-run).
 */
public class CysaniaAppTest {

    /**
     * Assigned inside the polling loop on the event thread and only read by the tests after launch
     * has checked it is not null.
     */
    static Frame frame;
    static CysaniaView view;

    @BeforeClass
    public static void launch() throws Exception {
        CysaniaApp.main(new String[0]);
        // Polls up to 400 times with 50 ms sleeps, about 20 seconds in all, and stops as soon as a
        // showing frame named mainFrame is found.
        for (int i = 0; i < 400 && frame == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                for (Frame f : Frame.getFrames())
                    if ("mainFrame".equals(f.getName()) && f.isShowing())
                        frame = f;
            });
        }
        assertNotNull("main frame shown", frame);
        // The main view is cast to CysaniaView so the tests can reach its game state gL directly.
        view = (CysaniaView) CysaniaApp.getApplication().getMainView();
    }

    @Before
    public void newGame() throws Exception {
        // (5,5) lies inside the button, and jButton1 is the new-game button that resets the board.
        click(find(frame, "jButton1"), 5, 5);
    }

    @Test
    public void startShowsBoardWithTourAtTopLeft() throws Exception {
        assertEquals("Cysania", frame.getTitle());
        assertSame(view.getComponent(), find(frame, "mainPanel"));
        assertTourAtStart();
        // Robot reads real screen pixels, so waitForIdle first lets pending painting finish.
        Robot robot = new Robot();
        robot.waitForIdle();
        Point board = find(frame, "jPanel1").getLocationOnScreen();
        // (16,16) is the centre of square (0,0), where the knight stands in blue. (48,80) is the
        // centre of square (1,2), since 1*32+16 = 48 and 2*32+16 = 80; it is a knight's move away
        // and so green.
        assertEquals(Color.BLUE, robot.getPixelColor(board.x + 16, board.y + 16));
        assertEquals(Color.GREEN, robot.getPixelColor(board.x + 48, board.y + 80));
    }

    @Test
    public void clickOnAllowedSquareMovesKnight() throws Exception {
        // (1,2) is a knight's move from (0,0), so it becomes move 1 and the next move index
        // becomes 2.
        clickSquare(1, 2);
        assertEquals(new Point(1, 2), view.gL.current_field);
        assertEquals(1, view.gL.get_table(1, 2));
        assertEquals(2, view.gL.next_field_index);
    }

    @Test
    public void clickOnOtherSquareChangesNothing() throws Exception {
        // (1,1) is not a knight's move from (0,0), so it stays unvisited (-1).
        clickSquare(1, 1);
        assertEquals(-1, view.gL.get_table(1, 1));
        assertTourAtStart();
    }

    @Test
    public void backUndoesLastMoveAndDoesNothingAtStart() throws Exception {
        clickSquare(2, 1);
        // jButton2 is back. The second press, at the start, must leave the tour unchanged.
        click(find(frame, "jButton2"), 5, 5);
        assertEquals(-1, view.gL.get_table(2, 1));
        assertTourAtStart();
        click(find(frame, "jButton2"), 5, 5);
        assertTourAtStart();
    }

    @Test
    public void newGameResetsTheBoard() throws Exception {
        clickSquare(2, 1);
        clickSquare(4, 2);
        click(find(frame, "jButton1"), 5, 5);
        assertEquals(-1, view.gL.get_table(2, 1));
        assertEquals(-1, view.gL.get_table(4, 2));
        assertTourAtStart();
    }

    @Test
    public void aboutShowsTheSameAboutBoxAndCloseHidesIt() throws Exception {
        // jButton3 opens the about box, which is found among all windows because it is a separate
        // dialog.
        click(find(frame, "jButton3"), 5, 5);
        CysaniaAboutBox box = showingAboutBox();
        assertSame(frame, box.getOwner());
        assertEquals("Cysania", ((JLabel) find(box, "appTitleLabel")).getText());
        click(find(box, "closeButton"), 5, 5);
        assertFalse(box.isShowing());
        click(find(frame, "jButton3"), 5, 5);
        // The second open must reuse the hidden instance, not build a new one.
        assertSame(box, showingAboutBox());
        // Closed again so the dialog is not left showing for later tests.
        click(find(box, "closeButton"), 5, 5);
    }

    @Test
    public void labelOpensAnAbsoluteWebpage() {
        assertTrue(find(frame, "jLabel1").isShowing());
        // The webpage text from the CysaniaView bundle must parse as a URI (URI.create throws
        // otherwise) and must carry a scheme.
        URI page = URI.create(ResourceBundle.getBundle("cysania/resources/CysaniaView").getString("webpage"));
        assertTrue(page.isAbsolute());
    }

    /** The knight stands on (0,0), move 0, and no other move is made. */
    static void assertTourAtStart() {
        assertEquals(new Point(0, 0), view.gL.current_field);
        assertEquals(0, view.gL.get_table(0, 0));
        assertEquals(1, view.gL.next_field_index);
    }

    static CysaniaAboutBox showingAboutBox() {
        for (Window w : Window.getWindows())
            if (w instanceof CysaniaAboutBox && w.isShowing())
                return (CysaniaAboutBox) w;
        throw new AssertionError("no about box showing");
    }

    /**
     * Depth-first search in component order, returning the first match at any depth, or null when
     * no component has the name.
     */
    static Component find(Container parent, String name) {
        for (Component c : parent.getComponents()) {
            if (name.equals(c.getName()))
                return c;
            if (c instanceof Container) {
                Component found = find((Container) c, name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Presses, releases and clicks the left button at the centre of square (i,j) of the board. */
    static void clickSquare(int i, int j) throws Exception {
        // Squares are 32 pixels wide, so square (i,j) has its centre at (i*32+16, j*32+16) on the
        // board panel.
        click(find(frame, "jPanel1"), i * 32 + 16, j * 32 + 16);
    }

    static void click(Component c, int x, int y) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // dispatchEvent delivers each event right away on this thread. Sending press, release
            // and click reaches listeners on any of the three, with button 1, no modifiers and a
            // click count of 1.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
        });
    }
}
