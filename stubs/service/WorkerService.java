// Stand-in for the Mads ad SDK's worker hook (service.WorkerService, not served): what ServiceLocator may hold; none is registered.
package service;

public interface WorkerService {
    void onWork();
}
