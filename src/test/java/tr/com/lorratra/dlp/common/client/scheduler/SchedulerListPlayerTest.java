/*
 * Drives SchedulerListPlayer with tasks that count their plays. It checks that the period in
 * seconds sets how often each task runs, that removal by task or by name stops a task, and that
 * stop halts tasks added later.
 */
package tr.com.lorratra.dlp.common.client.scheduler;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class SchedulerListPlayerTest {

	static class CountingTask implements Playable {
		final String name;
		final AtomicInteger plays = new AtomicInteger();

		CountingTask(String name) {
			this.name = name;
		}

		public void play() {
			plays.incrementAndGet();
		}

		public String getName() {
			return name;
		}
	}

	@Test
	void playsTasksByTheirPeriodUntilRemovedOrStopped() throws Exception {
		// Every task added here is removed again before the test ends.
		SchedulerListPlayer player = SchedulerListPlayer.getInstance();
		CountingTask everySecond = new CountingTask("every-second"), everyTwoSeconds = new CountingTask("every-two-seconds");
		player.add(everySecond, 1);
		player.add(everyTwoSeconds, 2);
		player.start();
		// In 4.5 s a 1 s task may run four or five times; the 3 to 6 bound leaves room for timing
		// slack.
		Thread.sleep(4500);
		player.remove(everySecond);
		// Removal by name has the same effect as removal by the task object.
		player.remove("every-two-seconds");
		int first = everySecond.plays.get(), second = everyTwoSeconds.plays.get();
		assertTrue(first >= 3 && first <= 6, "every second: " + first);
		assertTrue(second >= 1 && second <= 3 && second < first, "every two seconds: " + second);

		// A task added after the removals still runs, which shows the player keeps going.
		CountingTask late = new CountingTask("late");
		player.add(late, 1);
		Thread.sleep(1500);
		assertEquals(first, everySecond.plays.get());
		assertEquals(second, everyTwoSeconds.plays.get());
		assertTrue(late.plays.get() >= 1);

		player.stop();
		// The 200 ms pause lets a play already under way finish before the count is taken.
		Thread.sleep(200);
		int lateAtStop = late.plays.get();
		Thread.sleep(1500);
		assertEquals(lateAtStop, late.plays.get());
		player.remove(late);
	}
}
