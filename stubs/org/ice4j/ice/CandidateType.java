// Stand-in for ice4j's candidate kinds (org.ice4j.ice.CandidateType).
package org.ice4j.ice;

/**
 * ice4j also has reflexive kinds, which this stub lacks.
 */
public enum CandidateType {
	HOST_CANDIDATE,
	RELAYED_CANDIDATE
}
