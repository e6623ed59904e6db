/*
 * Lists seven monitoring service classes in two parallel arrays in the same order. One array holds
 * each class, and the other holds its simple name as a string.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.service.MonitorAliveService;
import com.garmetia.personalstat.service.MonitorCPUMemoryService;
import com.garmetia.personalstat.service.MonitorChargingService;
import com.garmetia.personalstat.service.MonitorControlService;
import com.garmetia.personalstat.service.MonitorNetworkService;
import com.garmetia.personalstat.service.MonitorScreenService;
import com.garmetia.personalstat.service.MonitorTemperatureService;

public final class MonitorServices {
    /**
     * Index i here is the simple name of the class at index i of serviceClasses. Adding, removing
     * or moving an entry in one array needs the same change in the other.
     */
    public final static String[] serviceNames = new String[] {
        "MonitorAliveService",
        "MonitorTemperatureService",
        "MonitorChargingService",
        "MonitorScreenService",
        "MonitorCPUMemoryService",
        "MonitorNetworkService",
        "MonitorControlService"
    };

    public final static Class[] serviceClasses = new Class[] {
        MonitorAliveService.class,
        MonitorTemperatureService.class,
        MonitorChargingService.class,
        MonitorScreenService.class,
        MonitorCPUMemoryService.class,
        MonitorNetworkService.class,
        MonitorControlService.class
    };
}
