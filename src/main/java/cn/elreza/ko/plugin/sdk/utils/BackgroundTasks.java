package cn.elreza.ko.plugin.sdk.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务分发,使用默认的任务优先级
 */
public class BackgroundTasks {
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(3
			, Integer.MAX_VALUE
			, 60*1000
			, TimeUnit.MILLISECONDS
			, new LinkedBlockingQueue<Runnable>()
			, Executors.defaultThreadFactory()
			, new ThreadPoolExecutor.DiscardOldestPolicy());

	/**
	 * 投递后台任务
	 * @param runner
	 */
	public static void execute(Runnable runner){
		executor.execute(runner);
	}
}
