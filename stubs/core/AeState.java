// CameraX CameraCaptureMetaData.AeState stand-in.
package core;

public enum AeState { SEARCHING, CONVERGED }
