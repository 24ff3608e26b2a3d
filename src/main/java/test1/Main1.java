/*
 * Two threads each print ten numbered Ping or Pong lines, sharing one fair semaphore permit and
 * holding it half a second before each print.
 */
package test1;

import java.util.concurrent.Semaphore;

public class Main1 {

	public static Object sem = new Object();
	/**
	 * With fairness, the waiting thread gets the released permit before the releasing thread can
	 * retake it.
	 */
	public static Semaphore semaphore = new Semaphore(1, true);
	
	public static void main(String[] args) throws InterruptedException {
		
		Thread pingThread = new Thread() {
			public void run() {				
				for (int i = 0; i < 10;) {
					try {
						semaphore.acquire();
						{
							Thread.sleep(500);
						}
						semaphore.release();
					} catch (InterruptedException e) {}
					
					System.out.println("Ping " + i);
					i++;
					
					try {
						Thread.sleep(1);
					} catch(InterruptedException e) {}
				}
			}
		};
		
		Thread pongThread = new Thread() {
			public void run() {				
				for (int i = 0; i < 10;) {
					try {
						semaphore.acquire();
						{
							Thread.sleep(500);
						}
						semaphore.release();
					} catch (InterruptedException e) {}
					
					System.out.println("Pong " + i);
					i++;
					
					try {
						Thread.sleep(1);
					} catch(InterruptedException e) {}
				}
			}
		};
		
		pingThread.start();
		pongThread.start();
		
		// 100 ms is less than the 500 ms a thread sleeps before its first print, so Start! comes
		// first.
		Thread.sleep(100);
		System.out.println("Start!");
				
	}

}
