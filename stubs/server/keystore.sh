# Stand-in for the backend's TLS certificate: makes a PKCS12 keystore ($1) whose self-signed
# certificate names every host in ./hosts; the backend's JVM uses it as keystore, the test JVM as
# truststore. Also writes beside it the hosts file that maps those hosts to the address $2 (default 127.0.0.1).
set -e
mkdir -p "$(dirname "$1")"
rm -f "$1"
keytool -genkeypair -keystore "$1" -storetype PKCS12 -storepass changeit -alias backend \
  -keyalg EC -dname CN=backend -validity 3650 \
  -ext "SAN=$(awk '!/^#/ {print "dns:" $2}' "$(dirname "$0")/hosts" | paste -sd,)"
sed "s/^127\.0\.0\.1/${2:-127.0.0.1}/" "$(dirname "$0")/hosts" > "$(dirname "$1")/hosts"
