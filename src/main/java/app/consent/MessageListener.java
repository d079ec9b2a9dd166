/*
 * Single-method callback that receives a ConsentMessage and its text string.
 */
package app.consent;

public interface MessageListener {
  void onMessage(ConsentMessage consentMessage);
}
