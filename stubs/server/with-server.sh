#!/usr/bin/env bash
# Runs one command with the stand-in server (stubs/server/Server.java) up, then stops it:
#   bash stubs/server/with-server.sh mvn -B test
# First makes the server's key and the test JVM's trust store in target/stub (pom.xml: stub.jvm).
set -u
cd "$(dirname "$0")/../.."
dir=target/stub
mkdir -p "$dir"
if [ ! -f "$dir/trust.p12" ]; then
  rm -f "$dir"/*.p12
  keytool -genkeypair -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -alias stub \
    -keyalg RSA -validity 3650 -dname CN=stub \
    -ext "SAN=dns:api.backend.example,dns:open.iciba.com,dns:dict.youdao.com,dns:localhost,ip:127.0.0.1" || exit 1
  keytool -exportcert -keystore "$dir/server.p12" -storepass changeit -alias stub -file "$dir/stub.cer" || exit 1
  keytool -importcert -noprompt -keystore "$dir/trust.p12" -storetype PKCS12 -storepass changeit -alias stub \
    -file "$dir/stub.cer" || exit 1
fi
java stubs/server/Server.java "$dir/server.p12" changeit > "$dir/server.log" 2>&1 &
pid=$!
until grep -q listening "$dir/server.log"; do
  kill -0 $pid 2>/dev/null || { cat "$dir/server.log"; exit 1; }
  sleep 0.2
done
"$@"
rc=$?
kill $pid
exit $rc
