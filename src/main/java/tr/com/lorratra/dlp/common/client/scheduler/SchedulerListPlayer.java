/*
 * Runs registered Playable tasks on one background thread that ticks once a second, with tasks
 * grouped by a period in seconds. add stores a task under its period and raises maxPeriod. Each
 * tick advances a counter that wraps after maxPeriod and plays every task whose period divides the
 * counter. add and remove take the write side of rwLock while the tick takes the read side, so the
 * map does not change mid-tick. Nothing plays until start runs; stop shuts the executor down, and
 * a later start builds a new one.
 */
package tr.com.lorratra.dlp.common.client.scheduler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchedulerListPlayer {
	
	private static final Logger logger = LoggerFactory.getLogger(SchedulerListPlayer.class);
	/**
	 * The lock is static, yet it guards only the singleton's taskMap.
	 */
	private static final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	private static SchedulerListPlayer instance = new SchedulerListPlayer(); 
	private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	private boolean isRunning = false;
	private final TimeUnit timeUnit = TimeUnit.SECONDS;
	private long defaultPeriod = 10;
	private final long period = 1;
	/**
	 * Holds the largest period added so far, which is also the length of the counter cycle; remove
	 * never lowers it.
	 */
	private long maxPeriod = 1;
	private long currentPeriod = 1;
	private long count = 1;
	
	private Map<Integer, List<Playable>> taskMap = new HashMap<Integer, List<Playable>>();
	
	private SchedulerListPlayer(){
		
	}
	
	public static SchedulerListPlayer getInstance(){
		return instance;
	}
	
	public synchronized void start(){
		if(!isRunning){
			// After stop the old executor rejects new work, so it is replaced here.
			if(scheduler.isShutdown())
				scheduler = Executors.newScheduledThreadPool(1);
			
			scheduler.scheduleAtFixedRate(() -> {
				try{
					rwLock.readLock().lock();
					// Wrap example: with tasks at 5 and 10, maxPeriod is 10 and count runs from 1
					// to 10. The tick after 10 sees 11 and resets to 1.
					if(count > maxPeriod) count = 1;
					currentPeriod = period*(count++);
					for(Entry<Integer, List<Playable>> entry : taskMap.entrySet()){
						// In that example, tick 5 plays the period-5 tasks and tick 10 plays both
						// groups. An exception from any play, or a period of 0 in the modulo,
						// jumps to the catch and skips the rest of that tick.
						if(currentPeriod%entry.getKey() == 0)
							for(Playable task : entry.getValue()){
								task.play();
							}
					}
				}catch(Exception ex){
					logger.error("Scheduling task" , ex);
				}finally {
					rwLock.readLock().unlock();
				}
			}, 0, period, timeUnit);
			isRunning = true;
			logger.debug("Scheduler started.");
		}
	}
	
	public synchronized void stop(){
		scheduler.shutdown();
		isRunning = false;
		logger.debug("Scheduler stopped.");
	}
	
	public synchronized void add(Playable task){
		// Uses the default period of 10 seconds.
		add(task, (int) defaultPeriod);
	}
	
	public synchronized void add(Playable task, Integer period){
		try{
			rwLock.writeLock().lock();
			if(!taskMap.containsKey(period))
				taskMap.put(period, new ArrayList<>());
			
			// The same task object is stored once per period, though it may be listed under
			// several periods.
			if(!taskMap.get(period).contains(task))
				taskMap.get(period).add(task);
			
			if(period > maxPeriod)
				maxPeriod = period;
			
			logger.debug(MessageFormat.format("New task added: {0}  period:{1}", task, period));
		}catch(Exception ex){
			logger.error("Task add", ex);
		}finally{
			rwLock.writeLock().unlock();
		}
	}
	
	public synchronized void remove(Playable task){
		try{
			rwLock.writeLock().lock();
			for(Entry<Integer, List<Playable>> entry : taskMap.entrySet()){
				// List.remove drops the first equal element, and add keeps at most one per list,
				// so this clears the task from every period. Emptied lists stay in the map.
				entry.getValue().remove(task);
			}
			logger.debug("Task removed for all period: {}", task);
		}catch(Exception ex){
			logger.error("Task remove", ex);
		}finally{
			rwLock.writeLock().unlock();
		}
		
	}
	
	public synchronized void remove(String taskName){
		try{
			rwLock.writeLock().lock();
			for(Entry<Integer, List<Playable>> entry : taskMap.entrySet()){
				for (Iterator<Playable> iterator = entry.getValue().iterator(); iterator.hasNext(); ) {
				    Playable task = iterator.next();
				    // Removal goes through the iterator because removing from a list while a
				    // for-each walks it throws ConcurrentModificationException.
				    if (task.getName().equals(taskName)) {
				        iterator.remove();
				    }
				}
			}
			logger.debug("task removed for all period: {}", taskName);
		}catch(Exception ex){
			logger.error("Task remove", ex);
		}finally{
			rwLock.writeLock().unlock();
		}
		
	}
	
}
