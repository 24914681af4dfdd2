package com.zalmeto.eda.scm.model.interfaces;

/**
 * Stand-in for the platform's SCM session, as ISCMService.login gives it.
 */
public interface IEdaSession {
}
