// Stand-in for the access-control server's client library (stubs/, not the real one): it keeps the
// server's data in memory for the life of the JVM, loaded on the first createObjectAmbiente from
// the file that the system property controleacesso.dados names (default: stubs/controleacesso.properties).
package ControleAcesso;

import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * A session of one application in one environment. Replies are "S" or "N"; lists are a Vector of
 * rows, each a Vector of String.
 */
public class Main
{
	private static Properties aplicacoes;
	static final Map<String, String> senhas = new HashMap<>();
	static final Set<String> externos = new HashSet<>();
	static final Map<String, String> perfis = new HashMap<>();
	static final Map<String, Set<String>> perfisUsuario = new HashMap<>();
	/** Each permission is {objeto, acao}; acao is "" for a permission on the object itself. */
	static final Map<String, List<String[]>> permissoes = new HashMap<>();
	static final List<String> objetos = new ArrayList<>();
	/** Information name, then value, then its description. */
	static final Map<String, Map<String, String>> informacoes = new HashMap<>();
	/** Login (or profile code), then information name, then the linked values. */
	static final Map<String, Map<String, Set<String>>> valoresUsuario = new HashMap<>();
	static final Map<String, Map<String, Set<String>>> valoresPerfil = new HashMap<>();

	private String senhaAplicacao;
	/** The user whom autenticarAD accepted last; ModPermissao checks him. */
	String usuario;

	public static Main createObjectAmbiente(String aplicacao, String ambiente) throws Exception
	{
		if (aplicacoes == null)
		{
			carregar(System.getProperty("controleacesso.dados", "stubs/controleacesso.properties"));
		}
		Main main = new Main();
		main.senhaAplicacao = aplicacoes.getProperty("aplicacao." + aplicacao + "." + ambiente);
		if (main.senhaAplicacao == null)
		{
			throw new Exception("Aplicação ou ambiente desconhecido: " + aplicacao + "/" + ambiente);
		}
		return main;
	}

	private static void carregar(String arquivo) throws Exception
	{
		Properties dados = new Properties();
		try (FileReader leitor = new FileReader(arquivo, StandardCharsets.UTF_8))
		{
			dados.load(leitor);
		}
		for (String chave : dados.stringPropertyNames())
		{
			if (chave.startsWith("usuario."))
			{
				senhas.put(chave.substring(8), dados.getProperty(chave));
			}
			else if (chave.startsWith("perfil.") && chave.indexOf('.', 7) < 0)
			{
				String codigo = chave.substring(7);
				perfis.put(codigo, dados.getProperty(chave));
				for (String login : lista(dados, chave + ".usuarios"))
				{
					perfisUsuario.computeIfAbsent(login, l -> new HashSet<>()).add(codigo);
				}
				List<String[]> permissoesPerfil = new ArrayList<>();
				for (String permissao : lista(dados, chave + ".permissoes"))
				{
					permissoesPerfil.add((permissao + ":").split(":", -1));
				}
				permissoes.put(codigo, permissoesPerfil);
			}
		}
		objetos.addAll(lista(dados, "objetos"));
		for (String nome : lista(dados, "informacoes"))
		{
			informacoes.put(nome, new HashMap<>());
		}
		aplicacoes = dados;
	}

	private static List<String> lista(Properties dados, String chave)
	{
		String valor = dados.getProperty(chave, "").trim();
		return valor.isEmpty() ? new ArrayList<>() : Arrays.asList(valor.split("\\s*,\\s*"));
	}

	static Vector<String> linha(String... colunas)
	{
		return new Vector<>(Arrays.asList(colunas));
	}

	/** Rows of one column, one for each item. */
	static Vector<Vector<String>> linhas(Collection<String> itens)
	{
		Vector<Vector<String>> linhas = new Vector<>();
		for (String item : itens)
		{
			linhas.add(linha(item));
		}
		return linhas;
	}

	static String resposta(boolean sucesso)
	{
		return sucesso ? "S" : "N";
	}

	public void autenticarSistema(String senha) throws Exception
	{
		if (!senhaAplicacao.equals(senha))
		{
			throw new Exception("Senha da aplicação inválida.");
		}
	}

	public String autenticarAD(String login, String senha)
	{
		if (senha == null || !senha.equals(senhas.get(login)))
		{
			return "N";
		}
		usuario = login;
		return "S";
	}

	public ModPrincipal getPrincipal()
	{
		return new ModPrincipal();
	}

	public ModControleDados getDados()
	{
		return new ModControleDados();
	}

	public ModPermissao getPermissao()
	{
		return new ModPermissao(this);
	}

	public ModControleAcesso getCA()
	{
		return new ModControleAcesso();
	}
}
