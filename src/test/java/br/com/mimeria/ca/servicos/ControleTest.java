/*
 * Runs Controle's operations against fixed data: application login, user authentication, external
 * users, profiles, object and action permissions, and information values linked to users and
 * profiles. Each test connects through the @Before method, then builds value objects with the
 * static helpers, which fill only the fields the calls read. The assertions name logins, profile
 * codes (ADM, OPE), objects and information names that must already exist in the data file.
 * Changing that file therefore means changing these expectations, and data written by one test
 * remains for the rest of the JVM run.
 */
package br.com.mimeria.ca.servicos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.mimeria.ca.entidades.InformacaoVO;
import br.com.mimeria.ca.entidades.PerfilObjetoVO;
import br.com.mimeria.ca.entidades.PerfilVO;
import br.com.mimeria.ca.entidades.UsuarioInformacaoVO;
import br.com.mimeria.ca.entidades.UsuarioVO;
import br.com.mimeria.cenpes.te.marlim.ValidaAcesso;
import br.com.mimeria.util.excecoes.UsuarioNaoAutenticadoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The operations of Controle, on the stand-in's shipped data file; each test uses its own logins and values.
 */
public class ControleTest
{
	private Controle controle;

	@Before
	public void conectar() throws Exception
	{
		// Reconnects before every test, with an application id, environment and password that the
		// data file must accept.
		controle = Controle.getInstance();
		controle.conectar("APP_ID", "PROD", "APP_PASSWORD");
	}

	/**
	 * Builds a user with a fresh mutable profile list holding one PerfilVO per code, in the given
	 * order; senha may be null when only the login matters.
	 */
	private static UsuarioVO usuario(String login, String senha, String... perfis)
	{
		UsuarioVO usuario = new UsuarioVO();
		usuario.setLogin(login);
		usuario.setSenha(senha);
		usuario.setPerfil(new ArrayList<>());
		for (String codigo : perfis)
		{
			usuario.getPerfil().add(perfil(codigo));
		}
		return usuario;
	}

	/**
	 * Sets only the code, because lookups match profiles by code; the name comes back from
	 * Controle.
	 */
	private static PerfilVO perfil(String codigo)
	{
		PerfilVO perfil = new PerfilVO();
		perfil.setCodigo(codigo);
		return perfil;
	}

	private static InformacaoVO informacao(String nome, String valor)
	{
		InformacaoVO informacao = new InformacaoVO();
		informacao.setNome(nome);
		informacao.setValor(valor);
		return informacao;
	}

	private static List<String> logins(List<UsuarioVO> usuarios)
	{
		List<String> logins = new ArrayList<>();
		for (UsuarioVO usuario : usuarios)
		{
			logins.add(usuario.getLogin());
		}
		return logins;
	}

	/**
	 * Returns the login's profile codes in the order Controle reports them.
	 */
	private List<String> codigosPerfis(String login) throws Exception
	{
		List<String> codigos = new ArrayList<>();
		for (PerfilVO perfil : controle.getPerfisUsuario(login))
		{
			codigos.add(perfil.getCodigo());
		}
		return codigos;
	}

	@Test
	public void validaAcessoAutenticaUsuarioDoDiretorio()
	{
		// Checks usr1 directly against the directory, outside any Controle session.
		assertTrue(ValidaAcesso.Autenticacao("usr1", "xxxxx"));
		assertFalse(ValidaAcesso.Autenticacao("usr1", "errada"));
	}

	@Test
	public void conectarComSenhaErradaFalha() throws Exception
	{
		try
		{
			controle.conectar("APP_ID", "PROD", "errada");
			fail();
		}
		catch (RuntimeException ex)
		{
			// A wrong application password shows up as a RuntimeException whose message starts
			// with this text.
			assertTrue(ex.getMessage().startsWith("Não foi possível acessar o sistema"));
		}
		try
		{
			// An unknown application id also fails, and its message is not checked.
			controle.conectar("OUTRA", "PROD", "APP_PASSWORD");
			fail();
		}
		catch (RuntimeException ex)
		{
		}
	}

	@Test
	public void autenticar() throws Exception
	{
		assertTrue(controle.autenticar("usr2", "yyyyy"));
		try
		{
			// A wrong user password throws instead of returning false.
			controle.autenticar("usr2", "errada");
			fail();
		}
		catch (UsuarioNaoAutenticadoException ex)
		{
		}
		// A Controle made with new and never connected returns false instead of throwing.
		assertFalse(new Controle().autenticar("usr2", "yyyyy"));
	}

	@Test
	public void usuarioExterno() throws Exception
	{
		assertFalse(controle.usuarioExternoExiste("ext4"));
		assertTrue(controle.criarUsuarioExterno(usuario("ext4", "senha4")));
		assertTrue(controle.usuarioExternoExiste("ext4"));
		// usr1 exists but is not external, so only logins created through criarUsuarioExterno
		// count as external.
		assertFalse(controle.usuarioExternoExiste("usr1"));
		assertTrue(logins(controle.getUsuarios()).containsAll(Arrays.asList("ext4", "usr1")));
		try
		{
			// Creating the same login again must throw; any exception passes.
			controle.criarUsuarioExterno(usuario("ext4", "outra"));
			fail();
		}
		catch (Exception ex)
		{
		}
		// The new external user can log in with the password given at creation.
		assertTrue(controle.autenticar("ext4", "senha4"));
	}

	@Test
	public void perfis() throws Exception
	{
		// The data file holds exactly two profiles, ADM and OPE.
		assertEquals(2, controle.getPerfis().size());
		controle.criarUsuarioExterno(usuario("ext5", "senha5"));
		// An empty list is refused, and so is any list that holds an unknown code, whether first
		// or last (for example OPE then NENHUM).
		assertFalse(controle.atualizarPerfisUsuario(usuario("ext5", null)));
		assertTrue(controle.atualizarPerfisUsuario(usuario("ext5", null, "OPE")));
		assertFalse(controle.atualizarPerfisUsuario(usuario("ext5", null, "OPE", "NENHUM")));
		assertFalse(controle.atualizarPerfisUsuario(usuario("ext5", null, "NENHUM", "OPE")));
		// Setting ADM replaces the earlier OPE, so the user ends with ADM only and
		// getUsuariosPerfil for OPE no longer lists him.
		assertTrue(controle.atualizarPerfisUsuario(usuario("ext5", null, "ADM")));
		assertEquals(Arrays.asList("ADM"), codigosPerfis("ext5"));
		// The name is filled in from the data, although the request carried only the code.
		assertEquals("Administradores", controle.getPerfisUsuario("ext5").get(0).getNome());
		assertTrue(controle.verificarPerfilUsuario("ADM", "ext5"));
		assertFalse(controle.verificarPerfilUsuario("OPE", "ext5"));
		assertFalse(logins(controle.getUsuariosPerfil(perfil("OPE"))).contains("ext5"));
		assertTrue(logins(controle.getUsuariosPerfil(perfil("OPE"))).contains("usr3"));
	}

	@Test
	public void permissoes() throws Exception
	{
		// No user has authenticated on this connection yet, so the object is refused.
		assertFalse(controle.verificarPermissaoObjeto("Cadastro"));
		controle.autenticar("usr1", "xxxxx");
		// Once usr1 logs in, checks use his profiles: the object check passes on any permission,
		// and the action check passes only on the named action.
		assertTrue(controle.verificarPermissaoObjeto("Cadastro"));
		assertTrue(controle.verificarPermissaoObjeto("Relatorio"));
		assertFalse(controle.verificarPermissaoObjeto("Financeiro"));
		assertTrue(controle.verificarPermissaoAcao("Relatorio", "Imprimir"));
		assertFalse(controle.verificarPermissaoAcao("Relatorio", "Consultar"));
		assertEquals(3, controle.getObjetos().size());
		List<PerfilObjetoVO> objetos = controle.getObjetosPerfil(perfil("ADM"));
		assertEquals(2, objetos.size());
		for (PerfilObjetoVO objeto : objetos)
		{
			// For ADM, Cadastro is held with no action (null), while Relatorio is held only with
			// Imprimir.
			assertEquals(objeto.getObjeto().getNome().equals("Cadastro") ? null : "Imprimir", objeto.getAcao());
		}
	}

	@Test
	public void valoresDeInformacao() throws Exception
	{
		InformacaoVO informacao = informacao("Unidade", "U7");
		assertTrue(controle.incluirInformacao(informacao));
		// Adding the same name and value twice fails, and so does a value of an information name
		// that the data does not declare.
		assertFalse(controle.incluirInformacao(informacao));
		assertFalse(controle.incluirInformacao(informacao("Inexistente", "U7")));
		assertEquals(1, controle.getInformacoes().stream().filter(i -> i.getValor().equals("U7")).count());
		informacao.setDescricao("Sétima unidade");
		assertTrue(controle.alterarInformacao(informacao));
		assertTrue(controle.associarInformacaoUsuario(informacao, "usr3"));
		// Deleting the value also drops usr3's link, as the next line checks; after that, changing
		// or deleting it again returns false.
		assertTrue(controle.excluirInformacao(informacao));
		assertTrue(controle.getUsuariosValorInformacao(informacao).isEmpty());
		assertEquals(0, controle.getInformacoes().stream().filter(i -> i.getValor().equals("U7")).count());
		assertFalse(controle.alterarInformacao(informacao));
		assertFalse(controle.excluirInformacao(informacao));
	}

	@Test
	public void associacoesDeInformacao() throws Exception
	{
		controle.incluirInformacao(informacao("Area", "A8"));
		controle.incluirInformacao(informacao("Area", "B8"));
		controle.incluirInformacao(informacao("Area", "C8"));
		UsuarioVO usuario = usuario("ext8", "senha8", "OPE");
		controle.criarUsuarioExterno(usuario);
		// criarUsuarioExterno does not apply the OPE profile carried in the object;
		// atualizarPerfisUsuario does.
		controle.atualizarPerfisUsuario(usuario);
		assertTrue(controle.associarInformacaoUsuario(informacao("Area", "A8"), "ext8"));
		// Linking by login, name and value works the same as linking with an InformacaoVO.
		assertTrue(controle.associarInformacaoUsuario("ext8", "Area", "B8"));
		assertTrue(controle.associarInformacaoPerfil(informacao("Area", "C8"), "OPE"));
		// An unknown value (Z8), an unknown login or an unknown profile each give false.
		assertFalse(controle.associarInformacaoUsuario(informacao("Area", "Z8"), "ext8"));
		assertFalse(controle.associarInformacaoUsuario("ninguem", "Area", "A8"));
		assertFalse(controle.associarInformacaoPerfil(informacao("Area", "C8"), "NENHUM"));
		// The result is ext8's own values A8 and B8 plus C8 through profile OPE, sorted and joined
		// with semicolons.
		assertEquals("A8;B8;C8", controle.getValoresInformacao("Area", "ext8"));
		List<UsuarioInformacaoVO> informacoes = controle.getInformacoesUsuario(usuario);
		// There are two entries, one for each own value A8 and B8; C8 is reached only through the
		// profile, so it is left out.
		assertEquals(2, informacoes.size());
		assertEquals("Area", informacoes.get(0).getInformacao().getNome());
		// Only ext8 holds B8 directly.
		assertEquals(Arrays.asList("ext8"), controle.getUsuariosValorInformacao(informacao("Area", "B8")));
	}

	@Test
	public void excluirUsuario() throws Exception
	{
		UsuarioVO usuario = usuario("ext9", "senha9", "ADM");
		controle.criarUsuarioExterno(usuario);
		controle.atualizarPerfisUsuario(usuario);
		controle.incluirInformacao(informacao("Unidade", "U9"));
		controle.associarInformacaoUsuario(informacao("Unidade", "U9"), "ext9");
		// Deleting the user must remove his information values, his profiles and his link to U9,
		// as the three checks below confirm.
		controle.excluirUsuario(usuario);
		assertTrue(controle.getInformacoesUsuario(usuario).isEmpty());
		assertTrue(controle.getPerfisUsuario("ext9").isEmpty());
		assertTrue(controle.getUsuariosValorInformacao(informacao("Unidade", "U9")).isEmpty());
	}
}
