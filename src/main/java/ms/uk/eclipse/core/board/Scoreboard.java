package ms.uk.eclipse.core.board;

/**
 * A player's scoreboard, as a Profile holds it.
 */
public class Scoreboard {
	
}
