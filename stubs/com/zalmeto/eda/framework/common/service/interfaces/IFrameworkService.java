package com.zalmeto.eda.framework.common.service.interfaces;

/**
 * Stand-in for the platform's marker of a framework service.
 */
public interface IFrameworkService {
}
