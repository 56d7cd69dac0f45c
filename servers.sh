#!/bin/bash
# Installs what is missing, then starts MariaDB (binary log in ROW format), Redis and RabbitMQ on
# loopback (no systemd needed), creates the database and its users, and starts the canal server
# stand-in (stubs/canal-server) on 127.0.0.1:11111. Safe to run again: running servers are left alone.
set -e
cd "$(dirname "$0")"
LOGS=/tmp/hongbao-servers
mkdir -p "$LOGS"

if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null || ! command -v rabbitmq-server >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server mariadb-client redis-server rabbitmq-server >"$LOGS/apt.log"
fi

wait_for() { # name, command
  for i in $(seq 120); do
    if eval "$2" >/dev/null 2>&1; then echo "$1 is up"; return 0; fi
    sleep 1
  done
  echo "$1 did not start, see $LOGS" >&2; return 1
}

if mariadb-admin ping >/dev/null 2>&1 && [ "$(mariadb -N -e 'SELECT @@log_bin')" = 0 ]; then
  mariadb-admin shutdown # started without a binary log (e.g. by the package's init script); restart below
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  setsid mariadbd --user=mysql --bind-address=127.0.0.1 \
    --server-id=1 --log-bin=mysql-bin --binlog-format=ROW >"$LOGS/mariadb.log" 2>&1 </dev/null &
fi
if ! redis-cli ping >/dev/null 2>&1; then
  setsid redis-server --bind 127.0.0.1 --dir "$LOGS" >"$LOGS/redis.log" 2>&1 </dev/null &
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/5672) 2>/dev/null; then
  rabbitmq-plugins enable --offline rabbitmq_management >"$LOGS/rabbitmq-plugins.log" # for rabbitmqadmin
  RABBITMQ_NODE_IP_ADDRESS=127.0.0.1 setsid rabbitmq-server >"$LOGS/rabbitmq.log" 2>&1 </dev/null &
fi

wait_for MariaDB "mariadb-admin ping"
wait_for Redis "redis-cli ping"
wait_for RabbitMQ "exec 3<>/dev/tcp/127.0.0.1/5672"

mariadb -e "CREATE DATABASE IF NOT EXISTS hongbao;
  CREATE USER IF NOT EXISTS 'hongbao'@'%' IDENTIFIED BY 'hongbao';
  GRANT ALL ON hongbao.* TO 'hongbao'@'%';
  CREATE USER IF NOT EXISTS 'canal'@'%' IDENTIFIED BY 'canal';
  GRANT SELECT, REPLICATION SLAVE, REPLICATION CLIENT ON *.* TO 'canal'@'%';"

if ! (exec 3<>/dev/tcp/127.0.0.1/11111) 2>/dev/null; then
  mvn -B -q -f stubs/canal-server/pom.xml compile
  setsid mvn -B -q -f stubs/canal-server/pom.xml exec:java >"$LOGS/canal.log" 2>&1 </dev/null &
fi
wait_for "canal server stand-in" "exec 3<>/dev/tcp/127.0.0.1/11111"
