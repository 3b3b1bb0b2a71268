package unnamed;

import cn.mitabex.chatbot.Mitabex;

import javax.microedition.io.ConnectionNotFoundException;

public final class WebsiteButton extends ActionItem {

    
    /**
     * The provider argument is not stored.
     */
    WebsiteButton(MenuProvider provider, String label) {
        super(label);
    }

    
    /**
     * Asks the platform to open the page. If no handler exists, the press does nothing.
     */
    public final void onEvent(MenuEvent event) {
        try {
            Mitabex.getInstance().platformRequest("http://homepage.example");
        } catch (ConnectionNotFoundException ignored) {
        }
    }
}
