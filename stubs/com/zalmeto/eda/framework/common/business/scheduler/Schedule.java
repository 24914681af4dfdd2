package com.zalmeto.eda.framework.common.business.scheduler;

import java.io.Serializable;

/**
 * Stand-in for the platform's schedule of a job; only named by JobManagerService.
 */
public class Schedule implements Serializable {
    private static final long serialVersionUID = 1L;
}
