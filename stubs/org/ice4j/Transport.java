// Stand-in for ice4j's transport protocol (org.ice4j.Transport); the app only uses UDP.
package org.ice4j;

public enum Transport {
	UDP;

	@Override
	public String toString() {
		return "udp";
	}
}
