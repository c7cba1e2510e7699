// Stand-in for ice4j's media stream (org.ice4j.ice.IceMediaStream): named components and the pairs
// the agent checked.
package org.ice4j.ice;

import java.util.ArrayList;
import java.util.List;

public class IceMediaStream {
	private final String name;
	private final List<Component> components = new ArrayList<Component>();
	private final List<CandidatePair> checkList = new ArrayList<CandidatePair>();

	IceMediaStream(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	synchronized Component createComponent() {
		Component component = new Component(components.size() + 1);
		components.add(component);
		return component;
	}

	public synchronized List<Component> getComponents() {
		return new ArrayList<Component>(components);
	}

	public synchronized Component getComponent(int id) {
		for (Component component : components) {
			if (component.getComponentID() == id) {
				return component;
			}
		}
		return null;
	}

	public synchronized List<CandidatePair> getCheckList() {
		return new ArrayList<CandidatePair>(checkList);
	}

	synchronized void setCheckList(List<CandidatePair> pairs) {
		checkList.clear();
		checkList.addAll(pairs);
	}
}
