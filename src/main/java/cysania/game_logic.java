/*
 * Keeps and draws a tour on an 8x8 board in which each step is an L-shaped knight move onto a free
 * cell. table holds the step number at which each cell was entered, or -1 if the cell is free.
 * next_field_index is the next step number, and current_field is the cell of the last step. click
 * extends the tour, back undoes one step, and both redraw through paint; init_game restarts at
 * (0,0) with step 0.
 */
package cysania;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Gives the logic of the game
 */
public class game_logic {
    public Color cl_not_visited = Color.YELLOW;
    public Color cl_visited = Color.RED;
    public Color cl_allowed = Color.GREEN;
    public Color cl_current = Color.BLUE;
    public Color cl_lines = Color.BLACK;

    public int size_x = 8;
    public int size_y = 8;
    public int next_field_index;

    Point current_field;
    /**
     * Row-major: cell (x,y) is at x+y*size_x, so (3,2) is at index 19.
     */
    int [] table;
    
    public int get_table(int x,int y) {
        return table[x+y*size_x];
    }
    
    public void set_table(int x,int y,int value) {
        table[x+y*size_x] = value;
    }

    public game_logic() {
        table = new int [size_x*size_y];
        init_game();
    }

    public void init_game() {
        for(int i=0;i<size_x;i++)
            for(int j=0;j<size_y;j++)
                set_table(i,j,-1);
        next_field_index = 1;
        current_field = new Point (0,0);
        // A fresh Point is created because click moves current_field in place.
        set_table(current_field.x,current_field.y,next_field_index-1);
    }

    public void paint(Graphics g,Dimension d) {
        int w = d.width / size_x;
        int h = d.height / size_y;
        for(int i=0;i<size_x;i++)
            for(int j=0;j<size_y;j++) {
                int x = i*(d.width-1)/size_x;
                int y = j*(d.height-1)/size_y;
                int field = get_table(i,j);
                if(field >= 0 && field < next_field_index)
                    g.setColor(cl_visited);
                else
                if(is_permitted(i,j))
                    g.setColor(cl_allowed);
                else
                    g.setColor(cl_not_visited);
                g.fillRect(x,y,w,h);
            }
        if(current_field != null) {
            g.setColor(cl_current);
            int x = current_field.x*(d.width-1)/size_x;
            int y = current_field.y*(d.height-1)/size_y;
            g.fillRect(x,y,w,h);
        }
        g.setColor(cl_lines);
        for(int i = 0;i <= size_x; i++) {
            int x = i*(d.width-1)/size_x;
            g.drawLine(x,0,x,d.height);
        }
        for(int i = 0;i <= size_y; i++) {
            int y = i*(d.height-1)/size_y;
            g.drawLine(0,y,d.width,y);
        }
    }
    
    /**
     * Scans for the cell holding the latest step number; after back's decrement that cell still
     * holds its step, so the scan finds it.
     */
    public Point current_coord() {
        for(int i=0;i<size_x;i++)
            for(int j=0;j<size_y;j++)
                if(get_table(i,j) == next_field_index-1)
                    return new Point (i,j);
        return null;
    }

    public boolean is_permitted(int i,int j) {
        if(current_field == null)
            return false;
        int field = get_table(i,j);
        if(field >= 0 && field < next_field_index)
            return false;
        // The offsets must be 1 and 2 in either order; from (0,0) only (1,2) and (2,1) qualify.
        if(Math.abs(current_field.x-i) == 1 && Math.abs(current_field.y-j) == 2 ||
           Math.abs(current_field.x-i) == 2 && Math.abs(current_field.y-j) == 1)
            return true;
        return false;
    }

    public int click(Graphics g,Dimension d,Point p) {
        // Inverse of the drawing map: with width 256, x=128 gives 128*8/255=4, while x=255 gives
        // 8, which the clamp turns into 7.
        int i = p.x*size_x/(d.width-1);
        int j = p.y*size_y/(d.height-1);
        // the last pixel row/column lies on the closing grid line
        if(i >= size_x)
            i = size_x-1;
        if(j >= size_y)
            j = size_y-1;
        if(!is_permitted(i,j)) {
            Toolkit.getDefaultToolkit().beep();
            return -1;
        }
        // The new cell gets the current counter value before the counter advances.
        set_table(i,j,next_field_index);
        current_field.x = i;
        current_field.y = j;
        next_field_index++;
        paint(g,d);
        return 0;
    }

    public int back(Graphics g,Dimension d) {
        if(next_field_index <= 1) {
            Toolkit.getDefaultToolkit().beep();
            return 1;
        }
        set_table(current_field.x,current_field.y,-1);
        next_field_index--;
        current_field = current_coord();
        paint(g,d);
        return 0;
    }
}
