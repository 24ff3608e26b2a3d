package test1;

public class Main2 {
	
	public static Object sem = new Object();

	public static void main(String[] args) throws InterruptedException {
		
		Thread pingThread = new Thread() {
			@SuppressWarnings("static-access")
			public void run() {
				
				for (int i = 0; i < 1000;) {
					try {
						synchronized (sem) {
							// Each turn begins only when the other thread (or main, the first
							// time) calls notify.
							sem.wait();
						}
					} catch (InterruptedException e) {}
					
					System.out.println("Ping " + String.valueOf(i));
					
					try {
						Thread.sleep(10);
					} catch(InterruptedException e) {}

					synchronized (sem) {
						// Wakes the other waiting thread; this one then goes back to wait at the
						// loop top.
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
							sem.wait();
						}
					} catch (InterruptedException e) {}
					
					System.out.println("Pong " + String.valueOf(i));
					
					try {
						Thread.sleep(10);
					} catch(InterruptedException e) {}

					synchronized (sem) {
						sem.notify();
						i++;						
					}
				}
			}
		};
		
		pingThread.start();
		pongThread.start();
		
		// Lets both threads reach wait first, since a notify with no waiter is not kept.
		Thread.sleep(100);
		System.out.println("Start!");
		
		// wake one waiting thread to begin the exchange
		synchronized (sem) {
			sem.notify();
		}
		
	}

}
