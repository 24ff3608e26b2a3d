package test1;

public class Main2 {
	
	public static Object sem = new Object();
	/** Whose turn it is, "Ping" or "Pong"; null until Start!. */
	public static String turn;

	public static void main(String[] args) throws InterruptedException {
		
		Thread pingThread = new Thread() {
			@SuppressWarnings("static-access")
			public void run() {
				
				for (int i = 0; i < 1000;) {
					try {
						synchronized (sem) {
							// Each turn begins only when the other thread (or main, the first
							// time) hands it over; a wakeup without it waits again.
							while (!"Ping".equals(turn)) {
								sem.wait();
							}
						}
					} catch (InterruptedException e) {}
					
					System.out.println("Ping " + i);
					
					try {
						Thread.sleep(10);
					} catch(InterruptedException e) {}

					synchronized (sem) {
						// Wakes the other waiting thread; this one then goes back to wait at the
						// loop top.
						turn = "Pong";
						sem.notify();
						i++;						
					}
					
				}
			}
		};
		
		Thread pongThread = new Thread() {
			@SuppressWarnings("static-access")
			public void run() {
				
				for (int i = 0; i < 1000;) {
					try {
						synchronized (sem) {
							while (!"Pong".equals(turn)) {
								sem.wait();
							}
						}
					} catch (InterruptedException e) {}
					
					System.out.println("Pong " + i);
					
					try {
						Thread.sleep(10);
					} catch(InterruptedException e) {}

					synchronized (sem) {
						turn = "Ping";
						sem.notify();
						i++;						
					}
				}
			}
		};
		
		pingThread.start();
		pongThread.start();
		
		// Neither thread speaks before turn is set below, so Start! comes first.
		Thread.sleep(100);
		System.out.println("Start!");
		
		// give Ping the first turn; notifyAll, as notify might wake only Pong
		synchronized (sem) {
			turn = "Ping";
			sem.notifyAll();
		}
		
	}

}
