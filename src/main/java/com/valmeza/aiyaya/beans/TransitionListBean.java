/*
 * Holds two Integer lists that each start as an empty ArrayList. titles has no setter and is
 * filled through the live list that getTitles returns, while transitions can also be replaced
 * whole.
 */
package com.valmeza.aiyaya.beans;

import java.util.ArrayList;
import java.util.List;

public class TransitionListBean {
	private List<Integer> titles = new ArrayList<>();
	private List<Integer> transitions = new ArrayList<>();

	public List<Integer> getTitles() {
		return titles;
	}

	public List<Integer> getTransitions() {
		return transitions;
	}

	public void setTransitions(List<Integer> transitions) {
		this.transitions = transitions;
	}

	@Override
	public String toString() {
		return "{" +
				"titles:" + titles +
				", transitions:" + transitions +
				'}';
	}
}
