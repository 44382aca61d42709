// Stand-in for the Mads ad SDK's service registry (service.ServiceLocator, not served): no services are registered, so both are null.
package service;

public final class ServiceLocator {
    public static volatile AdService adService;
    public static volatile WorkerService workerService;

    public static AdService getAdService() {
        return adService;
    }

    public static WorkerService getWorkerService() {
        return workerService;
    }
}
