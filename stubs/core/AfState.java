// CameraX CameraCaptureMetaData.AfState stand-in.
package core;

public enum AfState { LOCKED_FOCUSED, PASSIVE_FOCUSED }
