package stub.canal;

import com.alibaba.otter.canal.instance.manager.CanalInstanceWithManager;
import com.alibaba.otter.canal.instance.manager.model.Canal;
import com.alibaba.otter.canal.instance.manager.model.CanalParameter;
import com.alibaba.otter.canal.server.embedded.CanalServerWithEmbedded;
import com.alibaba.otter.canal.server.netty.CanalServerWithNetty;

import java.net.InetSocketAddress;
import java.util.List;

/**
 * Stand-in for a canal server, which no registry serves as a runnable program. It only wires the
 * served canal libraries together: one instance named "example" that reads MariaDB's binary log at
 * 127.0.0.1:3306 as the user canal, served to canal clients on 127.0.0.1:11111. Positions are kept
 * in memory and reading starts at the end of the binary log.
 */
public class CanalServerLauncher {

    private static final String DESTINATION = "example";

    public static void main(String[] args) {
        CanalParameter parameter = new CanalParameter();
        parameter.setDbAddresses(List.of(new InetSocketAddress("127.0.0.1", 3306)));
        parameter.setDbUsername("canal");
        parameter.setDbPassword("canal");
        parameter.setSlaveId(1234L);
        parameter.setIndexMode(CanalParameter.IndexMode.MEMORY);
        parameter.setDetectingEnable(false);
        parameter.setTsdbEnable(false);

        Canal canal = new Canal();
        canal.setId(1L);
        canal.setName(DESTINATION);
        canal.setCanalParameter(parameter);

        CanalServerWithEmbedded embedded = CanalServerWithEmbedded.instance();
        embedded.setCanalInstanceGenerator(destination -> new CanalInstanceWithManager(canal, null));
        embedded.start();
        embedded.start(DESTINATION);

        CanalServerWithNetty netty = CanalServerWithNetty.instance();
        netty.setEmbeddedServer(embedded);
        netty.setIp("127.0.0.1");
        netty.setPort(11111);
        netty.start();
    }
}
