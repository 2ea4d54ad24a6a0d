// CameraX CameraCaptureMetaData.AwbState stand-in.
package core;

public enum AwbState { CONVERGED }
