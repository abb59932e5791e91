/*
 * Tests that upload artifacts, deploy them to the node selected by the session, and then list,
 * undeploy, delete and deploy them from the repository. The zip and multipart bodies are built by
 * hand, so each test controls the exact bytes the controllers receive.
 */
package controllers

import java.io.{ByteArrayOutputStream, File}
import java.nio.file.Files
import java.util.zip.{ZipEntry, ZipOutputStream}

import org.junit.Assert._
import org.junit.Test
import play.api.http.Writeable
import play.api.test.{FakeRequest, Helpers => api}
import play.mvc.Result
import play.test.Helpers._
import TestHelpers._

import scala.concurrent.Await
import scala.concurrent.duration._

class ArtifactsTest {

  /**
   * An SA named hello with two provides elements and an empty consumes. The endpoint names
   * helloEndpoint and helloEndpoint2 are what the page assertions search for.
   */
  val assembly = "<jbi><service-assembly><identification><name>hello</name></identification>" +
    "<provides service-name=\"HelloService\" endpoint-name=\"helloEndpoint\"/><consumes/>" +
    "<provides service-name=\"HelloService\" endpoint-name=\"helloEndpoint2\"/></service-assembly></jbi>"

  /** A zip that holds jbi as its META-INF/jbi.xml, or no jbi.xml when jbi is empty. */
  def zip(jbi: String): Array[Byte] = {
    val bytes = new ByteArrayOutputStream
    val zip = new ZipOutputStream(bytes)
    // An empty jbi names the entry readme.txt, so the archive has no META-INF/jbi.xml. This is how
    // missingFilesAndArtifactsAreRefused provokes a refusal.
    zip.putNextEntry(new ZipEntry(if (jbi.isEmpty) "readme.txt" else "META-INF/jbi.xml"))
    zip.write(jbi.getBytes("utf-8"))
    // close finishes the entry and writes the zip directory. Reading the bytes before it would
    // give an archive that cannot be read.
    zip.close()
    bytes.toByteArray
  }

  /** Posts bytes as the artifact field of a multipart form. */
  def upload(file: String, bytes: Array[Byte]): Unit = {
    val body = new ByteArrayOutputStream
    // The part is named artifact, and its delimiters use the boundary b with CRLF line ends. The
    // closing delimiter is --b--.
    body.write(("--b\r\nContent-Disposition: form-data; name=\"artifact\"; filename=\"" + file + "\"\r\n\r\n").getBytes)
    body.write(bytes)
    body.write("\r\n--b--\r\n".getBytes)
    // The Writeable passes the bytes through unchanged and declares the same boundary b. If the
    // two boundaries differ, the body cannot be parsed as a form.
    val multipart = new Writeable[Array[Byte]](bytes => bytes, Some("multipart/form-data; boundary=b"))
    // api.route gives an Option of a future Result; get throws when no route matches. The wait is
    // capped at ten seconds and the result is dropped: only the stored local file matters to later
    // steps.
    Await.ready(api.route(FakeRequest(POST, "/artifacts/upload"), body.toByteArray)(multipart).get, 10.seconds)
  }

  /** Uploads the zip of jbi as file, then deploys and starts it on the selected node. */
  def deploy(file: String, jbi: String, node: (String, String)): Result = {
    upload(file, zip(jbi))
    // node is the session pair that selects the node; the Result is returned so callers can read
    // its flash.
    post("/artifacts/deploy", Map("file" -> file), node)
  }

  /**
   * Deploys an SA, an SL and a BC. The artifacts page must show each one linked with its type and
   * the state Started, so deploying also starts it. Undeploying hello leaves 2 of the 3 artifacts
   * on the node.
   */
  @Test def uploadedArtifactsDeployAndStart(): Unit = app {
    val (node, current) = selected()
    deploy("hello.zip", assembly, current)
    deploy("lib.zip", "<jbi><shared-library><name>lib</name></shared-library></jbi>", current)
    deploy("soap.zip", "<jbi><component type=\"binding-component\"><name>soap</name></component></jbi>", current)
    val artifacts = page("/artifacts", current)
    for (link <- Seq("sas/hello\">hello</a></td><td>SA", "sls/lib\">lib</a></td><td>SL", "components/soap/BC\">soap</a></td><td>BC"))
      assertTrue(link, artifacts.contains(link + "</td><td>Started</td>"))
    // The SA page lists helloEndpoint2, and the endpoints page lists helloEndpoint.
    assertTrue(page("/artifacts/sas/hello", current).contains("<td>helloEndpoint2</td><td>HelloService</td>"))
    assertTrue(page("/artifacts/sls/lib", current).contains("<dd>SL</dd>"))
    assertTrue(page("/artifacts/components/soap/BC", current).contains("<dd>BC</dd>"))
    assertTrue(page("/endpoints", current).contains("<td>helloEndpoint</td><td>HelloService</td>"))
    get("/artifacts/undeploy/hello/SA", current)
    assertEquals(2, node.getArtifacts.size)
  }

  @Test def missingFilesAndArtifactsAreRefused(): Unit = app {
    val (_, current) = selected()
    assertEquals("Choose an artifact to upload", flash(post("/artifacts/upload", Map())).get("error"))
    // This message is the text EsbNode.deploy throws for a zip without META-INF/jbi.xml.
    assertEquals("nojbi.zip holds no META-INF/jbi.xml", flash(deploy("nojbi.zip", "", current)).get("error"))
    assertEquals("No local artifact absent.zip", flash(post("/artifacts/deploy", Map("file" -> "absent.zip"), current)).get("error"))
    // An unknown SA redirects to /artifacts with an error that begins "No SA absent on ".
    val unknown = get("/artifacts/sas/absent", current)
    assertEquals("/artifacts", redirectLocation(unknown))
    assertTrue(flash(unknown).get("error").startsWith("No SA absent on "))
  }

  /**
   * Needs no session: upload and delete locals work without a selected node, and locals is read on
   * ArtifactsController directly.
   */
  @Test def deleteLocalsEmptiesTheLocalList(): Unit = app {
    upload("some.zip", zip(assembly))
    assertTrue(ArtifactsController.locals.nonEmpty)
    get("/artifacts/delete/locals")
    assertTrue(ArtifactsController.locals.isEmpty)
  }

  @Test def repositoryEntriesDeployFromTheirURL(): Unit = app {
    val (node, current) = selected()
    // An empty name and a URL that is not a URL must each flash an error.
    for (bad <- Seq(Map("name" -> "", "url" -> "file:/x.zip"), Map("name" -> "x", "url" -> "no url")))
      assertNotNull(flash(post("/artifacts/repository", bad)).get("error"))
    val file = File.createTempFile("hello", ".zip")
    Files.write(file.toPath, zip(assembly))
    post("/artifacts/repository", Map("name" -> "hello", "url" -> file.toURI.toString))
    // Assumes the entry just posted is the last one in RepositoryEntry.all.
    val entry = models.RepositoryEntry.all.last
    assertTrue(page("/artifacts/repository").contains("/artifacts/repository/" + entry.id + "/deploy"))
    get("/artifacts/repository/" + entry.id + "/deploy", current)
    // Deploying through the entry's id must leave the node's first artifact Started. Id 999999 is
    // taken to exist nowhere.
    assertEquals("Started", node.getArtifacts.get(0).get("state"))
    assertEquals("No repository entry #999999", flash(get("/artifacts/repository/999999/deploy", current)).get("error"))
  }
}
