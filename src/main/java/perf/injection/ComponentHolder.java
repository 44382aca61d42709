package perf.injection;

import deferred.DeferredValue;

import metrics.MetricComponent;

import platform.AppInstance;

import sources.ConfigSource;

import tracing.TraceComponent;

/**
 * Holds the dependencies handed out by PerfProviderFactory and SessionProviderFactory. A null
 * field is stored as given and only rejected when a provider reads it.
 */
public class ComponentHolder {
    public final AppInstance application;
    public final ConfigSource config;
    public final DeferredValue<TraceComponent> traces;
    public final DeferredValue<MetricComponent> metrics;

    public ComponentHolder(AppInstance application, ConfigSource config,
                           DeferredValue<TraceComponent> traces, DeferredValue<MetricComponent> metrics) {
        this.application = application;
        this.config = config;
        this.traces = traces;
        this.metrics = metrics;
    }
}
