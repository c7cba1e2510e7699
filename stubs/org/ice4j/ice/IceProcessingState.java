// Stand-in for ice4j's agent states (org.ice4j.ice.IceProcessingState).
package org.ice4j.ice;

public enum IceProcessingState {
	WAITING,
	RUNNING,
	COMPLETED,
	FAILED,
	TERMINATED
}
