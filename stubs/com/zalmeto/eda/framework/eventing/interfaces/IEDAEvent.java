package com.zalmeto.eda.framework.eventing.interfaces;

/**
 * Stand-in for the platform's event type; only extended by IJSFEvent.
 */
public interface IEDAEvent {
}
