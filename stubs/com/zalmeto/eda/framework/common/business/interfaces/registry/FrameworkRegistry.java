package com.zalmeto.eda.framework.common.business.interfaces.registry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's service registry: a registry in memory that the host fills. A lookup
 * gives the service registered for that class under those server properties.
 */
public final class FrameworkRegistry {
    private static final FrameworkRegistry INSTANCE = new FrameworkRegistry();

    private final Map<Object, Object> services = new ConcurrentHashMap<>();

    private FrameworkRegistry() {
    }

    public static FrameworkRegistry instance() {
        return INSTANCE;
    }

    /**
     * Registers a service for that class under those server properties, as the host does.
     */
    public void registerFrameworkService(final Class<?> serviceClass, final Map<?, ?> properties,
            final Object service) {
        services.put(Arrays.asList(serviceClass, new HashMap<>(properties)), service);
    }

    /**
     * @return the service registered for that class under those server properties, null when there
     *         is none
     * @throws RegistryException if no properties are given
     */
    public Object getFrameworkService(final Class<?> serviceClass, final Map<?, ?> properties)
            throws RegistryException {
        if (properties == null) {
            throw new RegistryException("No server properties to look up " + serviceClass.getName());
        }
        return services.get(Arrays.asList(serviceClass, new HashMap<>(properties)));
    }
}
