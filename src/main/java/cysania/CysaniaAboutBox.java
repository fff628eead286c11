/*
 * Builds a dialog that shows the application's title, version, description and home page, with
 * every text read from the resource map for this class in CysaniaApp's context. The constructor
 * runs initComponents once. The close button gets its action from this instance's action map under
 * the name closeAboutBox, so clicking it only hides the dialog and the same object can be shown
 * again.
 */
package cysania;

import java.awt.Frame;

import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * About box: title, version, description and home page of the application
 */
public class CysaniaAboutBox extends JDialog {

    /**
     * The parent becomes the dialog's owner; the test checks that the about box is owned by the
     * main frame.
     */
    public CysaniaAboutBox(Frame parent) {
        super(parent);
        initComponents();
    }

    /**
     * Only hides the dialog, so the view can show the same instance again.
     */
    @Action
    public void closeAboutBox() {
        setVisible(false);
    }

    private void initComponents() {

        // Each component is created before any property or layout call uses it, since the steps
        // below refer to these fields.
        appTitleLabel = new JLabel();
        versionLabel = new JLabel();
        appDescLabel = new JLabel();
        homepageLabel = new JLabel();
        closeButton = new JButton();

        // SingleFrameApplication.show(JDialog) refuses a dialog without a name.
        setName("aboutBox"); // NOI18N

        // Each key below is looked up in the resource map for this class, so changing a text means
        // editing the resources for CysaniaAboutBox rather than this code.
        ResourceMap resourceMap = Application.getInstance(cysania.CysaniaApp.class).getContext().getResourceMap(CysaniaAboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N

        appTitleLabel.setText(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N

        versionLabel.setText(resourceMap.getString("versionLabel.text")); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N

        appDescLabel.setText(resourceMap.getString("Application.description")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N

        homepageLabel.setText(resourceMap.getString("Application.homepage")); // NOI18N
        homepageLabel.setName("homepageLabel"); // NOI18N

        // The action map for this class and this instance holds an action for each @Action method.
        // The string must match the method name closeAboutBox; otherwise get returns null and the
        // button has no action.
        ActionMap actionMap = Application.getInstance(cysania.CysaniaApp.class).getContext().getActionMap(CysaniaAboutBox.class, this);
        closeButton.setAction(actionMap.get("closeAboutBox")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Horizontally all five components share one column aligned to the left edge, except the
        // close button, which sits at the column's right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(appTitleLabel)
            .addComponent(versionLabel)
            .addComponent(appDescLabel)
            .addComponent(homepageLabel)
            .addComponent(closeButton, GroupLayout.Alignment.TRAILING)
        );
        // Vertically they stack top to bottom in the order added, spaced by the automatic gaps set
        // above.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(appTitleLabel)
            .addComponent(versionLabel)
            .addComponent(appDescLabel)
            .addComponent(homepageLabel)
            .addComponent(closeButton)
        );

        // pack sizes the dialog to the preferred size the layout computes, so it has to run after
        // both groups are set.
        pack();
    }

    private JLabel appTitleLabel;
    private JLabel versionLabel;
    private JLabel appDescLabel;
    private JLabel homepageLabel;
    private JButton closeButton;
}
