package org.dvb.event;

import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceServer;
import org.davic.resources.ResourceStatusListener;
import org.dvb.application.AppID;

/**
 * {@code EventManager} class is a central hub for managing user-event listeners and resource-status listeners.
 * 
 *
 */
public class EventManager implements ResourceServer {

    /**
     * Listeners registered with shared access.
     */
    protected Vector sharedEventListeners;

    /**
     * Listeners registered with exclusive access.
     */
    protected Vector exclusiveEventListeners;

    /**
     * Index-aligned with awtRepositoryList and awtClients. An entry is null when no application
     * details were found for the client's class loader.
     */
    protected Vector appIDVector;

    /**
     * Index-aligned with sharedEventListeners.
     */
    protected Vector sharedRepositoryList;

    /**
     * Repositories reserved with exclusive access.
     */
    protected Vector exclusiveRepositoryList;

    /**
     * Index-aligned with awtRepositoryList.
     */
    protected Vector awtClients;

    /**
     * Index-aligned with exclusiveRepositoryList and exclusiveEventListeners.
     */
    protected Vector resourceClients;

    protected Vector awtRepositoryList;

    protected Vector resourceStatusListeners;

    /**
     * Shared between the resolving thread and the timer thread; it is read under lock while
     * waiting.
     */
    private boolean releaseDone = false;

    /**
     * A single Timer thread runs every forced-release task.
     */
    private Timer releaseTimer = new Timer();

    // delay in milliseconds before a client that refused to release is forced to
    private static final int TIMEOUT_SECONDS = 2000;

    private Object lock = new Object();

    private final Object resolveLock = new Object();

    /**
     * protected sole constructor.
     */
    protected EventManager() {
        sharedEventListeners = new Vector();
        exclusiveEventListeners = new Vector();
        sharedRepositoryList = new Vector();
        exclusiveRepositoryList = new Vector();
        awtClients = new Vector();
        awtRepositoryList = new Vector();
        resourceClients = new Vector();
        resourceStatusListeners = new Vector();
        appIDVector = new Vector();
    }

    /**
     * EventManager is a central hub for managing user-event listeners and resource-status listeners. The singleton
     * {@code EventManager} object is created via {@link #getInstance()}.
     * 
     * @return the singleton {@code EventManager} object.
     */
    public static EventManager getInstance() {
        return org.selvalix.event.EventManager.getInstance();
    }

    /**
     * Add a {@code UserEventListener} resource using the {@link UserEventRepository} provided.
     * 
     * @param listener
     *            the {@code UserEventListener} to be added.
     * @param client
     *            the resource client which will perform the resource operation.
     * @param repository
     *            the {@code UserEventRepository} that represents the resource for which listener is being added.
     * @return true if the listener has been added; otherwise false.
     * @throws IllegalArgumentException
     *             if client is {@code null}.
     */
    public boolean addUserEventListener(UserEventListener listener, ResourceClient client,
            UserEventRepository repository) throws IllegalArgumentException {

        if (client == null) {
            throw new IllegalArgumentException("\n Resource Client is NULL. \n");
        }

        // Shared listeners never take part in contention; only exclusive and AWT holders are asked
        // to release.
        boolean checkAndResolveContention = checkAndResolveContention(listener, client, repository);

        if (checkAndResolveContention) {
            synchronized (exclusiveRepositoryList) {
                exclusiveRepositoryList.add(repository);
                exclusiveEventListeners.add(listener);
                resourceClients.add(client);
            }
            fireUserEventUnavailableEvent(repository);
        }

        return checkAndResolveContention;
    }

    /**
     * Add a {@code UserEventListener} resource using the {@link UserEventRepository} provided.
     * 
     * @param listener
     *            the {@code UserEventListener} to be added.
     * @param repository
     *            the {@code UserEventRepository} that represents the resource for which listener is being added.
     */
    public void addUserEventListener(UserEventListener listener, UserEventRepository repository) {

        repository.getUserEvent();

        synchronized (sharedRepositoryList) {
            sharedRepositoryList.add(repository);
            sharedEventListeners.add(listener);
        }
    }

    /**
     * Request to be notified when the {@code ResourceStatusEvent} is triggered.
     * 
     * @param listener
     *            to be added.
     */
    public void addResourceStatusEventListener(ResourceStatusListener listener) {
        // Registering the same listener twice has no effect.
        if (!resourceStatusListeners.contains(listener)) {
            resourceStatusListeners.add(listener);
        }
    }

    /**
     * Add exclusive access to the AWT event queue based on awtRepositoryList.
     * 
     * @param client
     *            the resource client which will perform the resource operation.
     * @param repository
     *            the {@code UserEventRepository} that represents the resource for which listener is being added.
     * @return true if the exclusive access has been added; otherwise false.
     * @throws IllegalArgumentException
     *             if client is {@code null}.
     */
    public boolean addExclusiveAccessToAWTEvent(ResourceClient client, UserEventRepository repository)
            throws IllegalArgumentException {

        if (client == null) {
            throw new IllegalArgumentException("\n Client is NULL. \n");
        }

        boolean checkAndResolveContention = checkAndResolveContention(null, client, repository);

        if (checkAndResolveContention) {
            // The client's class loader identifies its application in ApplicationsData.
            ClassLoader classLoader = client.getClass().getClassLoader();
            Thread.currentThread().setContextClassLoader(classLoader);
            ApplicationsData applicationsData = ApplicationsData.getInstance();
            ApplicationDetails appDetail = applicationsData.getAppDetails(classLoader);
            AppID appid = null;
            // Without application details the reservation is still stored, with a null AppID. With
            // details but no AppID, false is returned even though the conflicting holders have
            // already been released.
            if (appDetail != null) {
                appid = appDetail.getAppID();
                if (appid == null) {
                    // the client's application has no AppID
                    return false;
                }
            }

            synchronized (awtRepositoryList) {
                awtRepositoryList.add(repository);
                awtClients.add(client);
                appIDVector.add(appid);
            }
            fireUserEventUnavailableEvent(repository);
        }

        return checkAndResolveContention;
    }

    /**
     * Remove a user-event listener
     * 
     * @param listener
     *            the {@code UserEventListener} to be removed
     */
    public void removeUserEventListener(UserEventListener listener) {

        Object object = null;

        int index = -1;
        index = exclusiveEventListeners.indexOf(listener);
        // One listener may hold several exclusive reservations. Each is removed, and each removal
        // fires an available event.
        while (index != -1) {
            object = null;

            synchronized (exclusiveRepositoryList) {
                object = exclusiveRepositoryList.remove(index);
                // All three vectors lose the same index under one lock, so their entries stay
                // aligned.
                resourceClients.remove(index);
                exclusiveEventListeners.remove(index);
            }
            UserEventRepository exclusive = (UserEventRepository) object;
            fireUserEventAvailableEvent(exclusive);
            index = exclusiveEventListeners.indexOf(listener);;
        }

        index = sharedEventListeners.indexOf(listener);
        // Removing a shared registration fires no status event, since shared access never made the
        // repository unavailable.
        while (index != -1) {
            synchronized (sharedRepositoryList) {
                sharedEventListeners.remove(index);
                sharedRepositoryList.remove(index);
            }

            index = sharedEventListeners.indexOf(listener);
        }
    }

    /**
     * Remove an exclusive access to the AWT event queue
     * 
     * @param client
     *            the {@code ResourceClient} whose exclusive access is to be removed
     */
    public void removeExclusiveAccessToAWTEvent(ResourceClient client) {

        Object object = null;
        int index = -1;
        index = awtClients.indexOf(client);
        // Each reservation held by the client is removed and announced as available.
        while (index != -1) {
            object = null;

            synchronized (awtRepositoryList) {
                object = awtRepositoryList.remove(index);
                awtClients.remove(index);
                appIDVector.remove(index);
            }
            UserEventRepository awt = (UserEventRepository) object;
            fireUserEventAvailableEvent(awt);
            index = awtClients.indexOf(client);;
        }
    }

    /**
     * Remove the listener from NOT being notified when the resource status changes
     * 
     * @param listener
     *            to be removed
     */
    public void removeResourceStatusEventListener(ResourceStatusListener listener) {

        resourceStatusListeners.remove(listener);
    }

    /**
     * Resolves conflicts with the AWT and exclusive repositories already reserved.
     * 
     * @return true if contention was resolved for both; false if waiting was interrupted.
     */
    private boolean checkAndResolveContention(UserEventListener listener, ResourceClient client,
            UserEventRepository repository) {

        // Only one resolution runs at a time, because releaseDone and lock are fields shared by
        // every caller and by the timer thread.
        synchronized (resolveLock) {
            boolean checkAWTRes = doResolve(listener, client, repository, awtRepositoryList, awtClients, true);

            // Both lists are always resolved, AWT holders first and exclusive holders second, even
            // if the first call returned false.
            boolean checkRes = doResolve(listener, client, repository, exclusiveRepositoryList, resourceClients, false);

            if (checkAWTRes && checkRes) {
                return true;
            }
            return false;
        }
    }

    /**
     * Asks each holder of a repository that shares a key code with the given one to release it; a holder that
     * refuses loses the repository after a timeout.
     * 
     * @return false if waiting was interrupted; otherwise true.
     */
    private boolean doResolve(UserEventListener listener, ResourceClient client, UserEventRepository repository,
            Vector repositoryList, Vector clientList, boolean flag) {

        UserEvent[] newEvents;
        Object old = null;
        ResourceClient oldClient = null;
        int code = -1;

        try {
            newEvents = repository.getUserEvent();

            for (int m = 0; m < repositoryList.size(); m++) {
                // Reset for each held entry so that a release completed for an earlier entry does
                // not stop the scan of this one.
                releaseDone = false;

                old = repositoryList.get(m);
                UserEventRepository oldRepository = (UserEventRepository) old;
                UserEvent[] oldEvents = oldRepository.getUserEvent();

                for (int i = 0; i < newEvents.length; i++) {
                    for (int j = 0; j < oldEvents.length; j++) {
                        // Two repositories conflict when any single key code appears in both. For
                        // example, new codes {10, 20} against held codes {20, 30} match on 20, so
                        // that holder is asked to release.
                        code = newEvents[i].getCode();
                        if (code == oldEvents[j].getCode()) {

                            oldClient = (ResourceClient) clientList.get(m);

                            if (!oldClient.requestRelease(oldRepository, null)) {
                                RemindTask task = new RemindTask(this, m, code, repositoryList, clientList, flag);
                                // The holder gets 2000 ms to release before RemindTask removes its
                                // entry.
                                releaseTimer.schedule(task, TIMEOUT_SECONDS);

                                oldClient.release(oldRepository);

                                // If release() already removed the entry (index m now holds
                                // another repository or is out of range), the timer is cancelled
                                // and the wait below is skipped. Otherwise the thread waits until
                                // RemindTask forces the removal.
                                if (m >= repositoryList.size() || repositoryList.get(m) != oldRepository) {
                                    task.cancel();
                                    releaseDone = true;
                                }

                                synchronized (lock) {
                                    while (!releaseDone) {
                                        lock.wait(); // waits until the timer task forces the release and sets
                                                     // releaseDone = true
                                    }
                                }

                            } else {
                                // The holder agreed to release, so its entry is removed at once
                                // without scheduling a timer.
                                if (m < repositoryList.size()) {
                                    releaseTimeout(m, code, repositoryList, clientList, flag);
                                }

                                releaseDone = true;
                            }
                        }

                        if (releaseDone) {
                            break;
                        }
                    }
                    if (releaseDone) {
                        // The held entry was removed and later entries shifted down by one, so the
                        // same index is checked again. For example, with three entries, removing
                        // entry 1 moves entry 2 to index 1; m-- followed by m++ revisits index 1.
                        m--;
                        break;
                    }
                }

            }

        } catch (InterruptedException e) {
            return false;
        } catch (IllegalMonitorStateException e) {
            return false;
        }

        return true;
    }

    private void fireUserEventUnavailableEvent(UserEventRepository repository) {
        for (int i = 0; i < resourceStatusListeners.size(); i++) {
            ((ResourceStatusListener) resourceStatusListeners.get(i))
                    .statusChanged(new UserEventUnavailableEvent(repository));
        }

    }

    private void fireUserEventAvailableEvent(UserEventRepository repository) {
        for (int i = 0; i < resourceStatusListeners.size(); i++) {
            ((ResourceStatusListener) resourceStatusListeners.get(i)).statusChanged(new UserEventAvailableEvent(
                    repository));
        }

    }

    private static class RemindTask extends TimerTask {

        private int count = -1;
        private int code = -1;
        private Vector repositoryList;
        private Vector clientList;
        private boolean flag = true;
        private final EventManager eventManager;

        public RemindTask(EventManager eventManager, int count, int code, Vector repositoryList, Vector clientList,
                boolean flag) {
            this.eventManager = eventManager;
            this.count = count;
            this.code = code;
            this.repositoryList = repositoryList;
            this.clientList = clientList;
            this.flag = flag;
        }

        public void run() {

            // An out-of-range index means the entry is already gone. Only the thread waiting in
            // doResolve is woken.
            if (count < repositoryList.size()) {
                eventManager.releaseTimeout(count, code, repositoryList, clientList, flag);

            } else {
                synchronized (eventManager.lock) {
                    eventManager.releaseDone = true;
                    eventManager.lock.notify();
                }
            }
        }

    }

    private void releaseTimeout(int count, int code, Vector repositoryList, Vector clientList, boolean flag) {

        Object old = null;
        ResourceClient oldClient = null;
        UserEventRepository oldRepository = null;
        synchronized (repositoryList) {
            old = repositoryList.get(count);

            oldRepository = (UserEventRepository) old;
            UserEvent[] oldEvents = oldRepository.getUserEvent();

            for (int j = 0; j < oldEvents.length; j++) {
                if (code == oldEvents[j].getCode()) {

                    oldClient = (ResourceClient) clientList.get(count);
                    repositoryList.remove(count);
                    clientList.remove(count);

                    // The flag selects the third parallel vector: true for the AWT lists (AppIDs),
                    // false for the exclusive lists (listeners). This keeps the indexes aligned.
                    if (!flag) {
                        exclusiveEventListeners.remove(count);
                    } else {
                        appIDVector.remove(count);
                    }

                    releaseDone = true;
                    break;
                }
            }

        }
        // The holder is told of the forced release only after the repository lock is released.
        if (oldClient != null) {
            oldClient.notifyRelease(oldRepository);
        }

        synchronized (lock) {
            // The waiter is notified even when no key code matched.
            lock.notify();
        }
    }

}
