/*
 * Stream listener bound to one HttpTask. It appends received bytes to the task's response buffer,
 * and on status events it retries the task or signals its handler. The handler gets message 1 only
 * when status 5 arrives with a non-empty response, otherwise 0. In every case except a retry, it
 * then removes the task from its owner.
 */
package com.android.account.net;

class TransferListener implements StreamListener{
	final HttpTask task;
	TransferListener(HttpTask task){
		this.task = task;
	}
	@Override
	public void onStatus(String url, int statusCode, String msg) {
		// Events whose URL differs from this task's URL are ignored.
		if(this.task.url.equals(url)){
			switch(statusCode){
			case 4:
				//最多重试3次
				if(this.task.retryCount < 3){
					this.task.retryCount ++;
					this.task.owner.removeTask(this.task.url);
					this.task.execute();
				}else{
					this.task.handler.sendEmptyMessage(0);
					this.task.owner.removeTask(task.url);
				}
				break;
			case 5:
				if(this.task.response == null || this.task.response.length() == 0)
					this.task.handler.sendEmptyMessage(0);
				else
					this.task.handler.sendEmptyMessage(1);
				
				this.task.owner.removeTask(this.task.url);
				break;
			case 3:
				this.task.handler.sendEmptyMessage(0);
				this.task.owner.removeTask(task.url);
				break;
			}
		}
	}
	@Override
	public void onData(String url, String msg, byte[] data, int len) {
		// A length of -1 skips the chunk; the buffer is created on the first data received.
		if(this.task.url.equals(url) && len != -1){
			if (this.task.response == null) {
				this.task.response = new StringBuffer();
			}
			String recvStr = new String(data, 0, len);
			this.task.response.append(recvStr);
		}
	}
}
