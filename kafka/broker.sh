#!/usr/bin/env bash
# Starts or stops the local single-node Kafka broker (KRaft, localhost:9092) that the generator and
# the tests use. It runs kafka_2.13 from the project's test class path, keeps its data, pid and log
# in kafka/run/, and formats the data folder on the first start.
# Usage: kafka/broker.sh start|stop
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p run

listening() { (exec 3<>/dev/tcp/localhost/9092) 2>/dev/null; }

case "${1:-}" in
start)
	if listening; then
		echo "Kafka broker already runs on localhost:9092"
		exit 0
	fi
	mvn -q -B -Dstyle.color=never -f ../pom.xml dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$PWD/run/classpath.txt"
	cp=$(cat run/classpath.txt)
	if [ ! -f run/data/meta.properties ]; then
		java -cp "$cp" kafka.tools.StorageTool format -t "$(java -cp "$cp" kafka.tools.StorageTool random-uuid 2>/dev/null)" \
			-c server.properties > run/format.log 2>&1 || { cat run/format.log >&2; exit 1; }
	fi
	nohup java -Xmx512m -cp "$cp" kafka.Kafka server.properties > run/broker.log 2>&1 &
	echo $! > run/broker.pid
	for _ in $(seq 1 120); do
		if listening; then
			echo "Kafka broker started on localhost:9092 (pid $(cat run/broker.pid), log kafka/run/broker.log)"
			exit 0
		fi
		if ! kill -0 "$(cat run/broker.pid)" 2>/dev/null; then
			break
		fi
		sleep 1
	done
	echo "Kafka broker did not start; the end of kafka/run/broker.log:" >&2
	tail -n 30 run/broker.log >&2
	exit 1
	;;
stop)
	if [ -f run/broker.pid ] && kill "$(cat run/broker.pid)" 2>/dev/null; then
		while kill -0 "$(cat run/broker.pid)" 2>/dev/null; do sleep 1; done
		echo "Kafka broker stopped"
	fi
	rm -f run/broker.pid
	;;
*)
	echo "Usage: $0 start|stop" >&2
	exit 2
	;;
esac
