// Camera-pipe result stand-in: an item handed to a consumer.
package cameracore;

public class ResultItem {
}
