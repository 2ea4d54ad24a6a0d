// Camera-pipe Request stand-in.
package requests;

public class Request {
}
