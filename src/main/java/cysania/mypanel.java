package cysania;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Panel for painting desk
 */
public class mypanel extends JPanel {

    game_logic gL;

    public mypanel(game_logic gameLogic) {
        gL = gameLogic;
    }

    /**
     * Always draws at 256x256, whatever the panel's actual size, matching the size CysaniaView
     * forces on it.
     */
    @Override public void paint(Graphics g) {
        gL.paint(g, new Dimension(256, 256));
    }
}
