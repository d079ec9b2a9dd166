package app.consent;

/**
 * Holds a single string message.
 */
public final class ConsentMessage {

    public final String text;

    /**
     * Text is stored as given, and null or empty strings are accepted.
     */
    public ConsentMessage(String text) {
        this.text = text;
    }
}
