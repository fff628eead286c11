/*
 * Builds the fixed-size main window and routes its mouse input to one game_logic instance. The
 * constructor sizes the frame and creates gL before initComponents, which hands gL to the board
 * panel and wires the listeners. Clicks on the board go to gL.click, one button goes to gL.back,
 * and another goes to gL.init_game followed by a redraw. The third button opens the about box, and
 * the label opens a web page. Each redraw after input draws straight onto the board panel's
 * Graphics rather than waiting for a Swing repaint.
 */
package cysania;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.util.ResourceBundle;

import javax.swing.ActionMap;
import javax.swing.DebugGraphics;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;

/**
 * Main application frame
 */
public class CysaniaView extends FrameView {

    /**
     * Shared game state; the board panel holds this same instance, so moves made through the
     * handlers are also what Swing repaints show.
     */
    game_logic gL;

    public CysaniaView(SingleFrameApplication app) {
        super(app);
        
        Frame fr = getFrame();
        
        // The frame is pinned at 280x384 and made non-resizable, so the 256x256 board and the
        // button strip below it keep the sizes set in initComponents.
        fr.setBounds(0,0,280,384);
        fr.setResizable(false);
        
        ResourceMap resourceMap = getResourceMap();
        
        fr.setIconImage(resourceMap.getImageIcon("main_icon").getImage());

        // gL must exist before initComponents, because initComponents passes it to the mypanel
        // constructor; in the other order the panel would get a null game_logic.
        gL = new game_logic();
        initComponents();
    }

    @Action
    public void showAboutBox() {
        // The about box is built and centered over the main frame on first use only, then reused
        // on later calls.
        if (aboutBox == null) {
            JFrame mainFrame = CysaniaApp.getApplication().getMainFrame();
            aboutBox = new CysaniaAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        CysaniaApp.getApplication().show(aboutBox);
    }

    
    
    /**
     * Ignores its argument and draws on jPanel1's own Graphics at the panel's current size, which
     * is why jButton1MouseClicked can pass null.
     */
    public void paint(Graphics g) {
        Dimension d = jPanel1.getSize();
        gL.paint(jPanel1.getGraphics(), d);
    }
    
    private void initComponents() {

        mainPanel = new JPanel();
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jLabel1 = new JLabel();
        // jPanel1 is typed as JPanel but is a mypanel sharing gL, so Swing's own repaints also
        // draw the board.
        jPanel1 = new mypanel(gL);

        // Texts, colors and icons below are looked up by key in the resource map for CysaniaView.
        ResourceMap resourceMap = Application.getInstance(cysania.CysaniaApp.class).getContext().getResourceMap(CysaniaView.class);
        mainPanel.setBackground(resourceMap.getColor("mainPanel.background")); // NOI18N
        mainPanel.setFocusable(false);
        mainPanel.setMaximumSize(new Dimension(280, 384));
        mainPanel.setMinimumSize(new Dimension(280, 384));
        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setPreferredSize(new Dimension(280, 384));

        jPanel3.setMaximumSize(new Dimension(280, 123));
        jPanel3.setMinimumSize(new Dimension(280, 123));
        jPanel3.setName("jPanel3"); // NOI18N

        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N
        // Buttons react through mouseClicked, not an action listener, so only mouse clicks trigger
        // them.
        jButton1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });

        jButton2.setText(resourceMap.getString("jButton2.text")); // NOI18N
        jButton2.setName("jButton2"); // NOI18N
        jButton2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jButton2MouseClicked(evt);
            }
        });

        ActionMap actionMap = Application.getInstance(cysania.CysaniaApp.class).getContext().getActionMap(CysaniaView.class, this);
        // The framework builds the action map from this class's @Action methods, so jButton3 runs
        // showAboutBox; the text set next replaces the text that the action supplied.
        jButton3.setAction(actionMap.get("showAboutBox")); // NOI18N
        jButton3.setText(resourceMap.getString("jButton3.text")); // NOI18N
        jButton3.setName("jButton3"); // NOI18N

        jLabel1.setIcon(resourceMap.getIcon("jLabel1.icon")); // NOI18N
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setAlignmentY(0.0F);
        jLabel1.setFocusable(false);
        jLabel1.setName("jLabel1"); // NOI18N
        jLabel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addGap(26, 26, 26)
                .addComponent(jButton3))
            .addComponent(jLabel1)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)
                    .addComponent(jButton3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11))
        );

        jPanel1.setBackground(resourceMap.getColor("jPanel1.background")); // NOI18N
        jPanel1.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
        // Double buffering is off, and board updates after input are drawn directly through
        // getGraphics.
        jPanel1.setDoubleBuffered(false);
        // Minimum, maximum and preferred sizes are all 256x256, and the layout below uses the
        // preferred size, so the size handed to gL matches the 256x256 that mypanel always draws
        // with.
        jPanel1.setMaximumSize(new Dimension(256, 256));
        jPanel1.setMinimumSize(new Dimension(256, 256));
        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setPreferredSize(new Dimension(256, 256));
        jPanel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jPanel1MouseClicked(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 256, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 256, Short.MAX_VALUE)
        );

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 19, Short.MAX_VALUE)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
        );

        setComponent(mainPanel);
    }

    /**
     * The click point is in jPanel1's coordinates, which gL.click maps to a cell; an illegal move
     * is rejected there with a beep and nothing is redrawn.
     */
    private void jPanel1MouseClicked(MouseEvent evt) {
        Dimension d = jPanel1.getSize();
        gL.click(jPanel1.getGraphics(),d,evt.getPoint());
    }

    /**
     * Takes back the last move; at the starting position gL.back only beeps.
     */
    private void jButton2MouseClicked(MouseEvent evt) {
        Dimension d = jPanel1.getSize();
        gL.back(jPanel1.getGraphics(),d);
    }

    /**
     * Resets to the opening position and redraws at once, because init_game itself paints nothing.
     */
    private void jButton1MouseClicked(MouseEvent evt) {
        gL.init_game();
        paint(null);
    }

    private void jLabel1MouseClicked(MouseEvent evt) {
        try {
            // The URL comes from the webpage key of the view's resource bundle; any exception from
            // the lookup, the desktop or the browser launch is caught and dropped, leaving the
            // view unchanged.
            Desktop.getDesktop().browse(URI.create (ResourceBundle.getBundle("cysania/resources/CysaniaView").getString("webpage")));
        } catch (Exception e) {}
    }

    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel mainPanel;
    private mypanel mypanel1;
    private JDialog aboutBox;
}
