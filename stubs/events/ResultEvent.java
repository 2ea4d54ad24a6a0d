// Camera-pipe event stand-in: what an event channel sends.
package events;

public class ResultEvent {
}
