/*
 * Starts the Swing Application Framework program: main launches it, startup builds and shows the
 * single CysaniaView frame, and getApplication returns the framework's shared instance.
 */
package cysania;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * Main Application Class
 */
public class CysaniaApp extends SingleFrameApplication {

    @Override protected void startup() {
        CysaniaView view = new CysaniaView(this);
        show(view);
    }

    @Override protected void configureWindow(Window root) {
    }

    public static CysaniaApp getApplication() {
        return Application.getInstance(CysaniaApp.class);
    }

    public static void main(String[] args) {
        launch(CysaniaApp.class, args);
    }
}
