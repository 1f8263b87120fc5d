package us.zennora.speedup.booster.boost.free;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class WaitingThread extends Thread {
	
	private Handler _handler;
	
	public WaitingThread(Handler handler) {
		_handler = handler;
	}
	
	// Waits nine seconds, then posts an empty message to the handler.
	@Override
	public void run() {
		try {
			sleep(9000);
			Bundle bundle = new Bundle();
			Message message = new Message();
			message.setData(bundle);
			_handler.sendMessage(message);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
