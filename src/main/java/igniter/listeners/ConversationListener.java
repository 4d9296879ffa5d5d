package igniter.listeners;

/**
 * Marks a chat conversation screen.
 */
public interface ConversationListener {
}
