// Stand-in for the access-control server's client library (stubs/, not the real one): the
// information values and their links to users and profiles.
package ControleAcesso;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * ValoresInformacaoUsuario joins a user's values with SEPARADOR (";").
 */
public class ModControleDados
{
	public static final String SEPARADOR = ";";

	private static boolean existe(String nome, String valor)
	{
		return Main.informacoes.getOrDefault(nome, new HashMap<>()).containsKey(valor);
	}

	private static Set<String> valores(Map<String, Map<String, Set<String>>> vinculos, String chave, String nome)
	{
		return vinculos.getOrDefault(chave, new HashMap<>()).getOrDefault(nome, new HashSet<>());
	}

	private static String vincular(Map<String, Map<String, Set<String>>> vinculos, String chave, String nome, String valor)
	{
		if (!existe(nome, valor))
		{
			return "N";
		}
		vinculos.computeIfAbsent(chave, c -> new HashMap<>()).computeIfAbsent(nome, n -> new HashSet<>()).add(valor);
		return "S";
	}

	/** Rows [nome] of the information names. */
	public Vector<Vector<String>> InformacaoSistema()
	{
		return Main.linhas(Main.informacoes.keySet());
	}

	/** Rows [valor] of the information's values. */
	public Vector<Vector<String>> ValoresInformacao(String nome)
	{
		return Main.linhas(Main.informacoes.getOrDefault(nome, new HashMap<>()).keySet());
	}

	public String IncluirValorInformacao(String nome, String valor, String descricao, String opcao)
	{
		if (!Main.informacoes.containsKey(nome) || existe(nome, valor))
		{
			return "N";
		}
		Main.informacoes.get(nome).put(valor, descricao);
		return "S";
	}

	public String AlterarValorInformacao(String nome, String valor, String descricao, String opcao)
	{
		if (!existe(nome, valor))
		{
			return "N";
		}
		Main.informacoes.get(nome).put(valor, descricao);
		return "S";
	}

	/** The profiles' links go with the value; the users' links are the caller's to remove first. */
	public String ExcluirValorInformacao(String nome, String valor)
	{
		if (!existe(nome, valor))
		{
			return "N";
		}
		Main.informacoes.get(nome).remove(valor);
		for (String perfil : Main.valoresPerfil.keySet())
		{
			valores(Main.valoresPerfil, perfil, nome).remove(valor);
		}
		return "S";
	}

	public String IncluirUsuarioValorInfo(String login, String nome, String valor, String... opcoes)
	{
		return Main.senhas.containsKey(login) ? vincular(Main.valoresUsuario, login, nome, valor) : "N";
	}

	/** The user's key is his login. */
	public String IncluirUsuarioValor(String chave, String nome, String valor, String... opcoes)
	{
		return IncluirUsuarioValorInfo(chave, nome, valor);
	}

	public String IncluirPerfilValor(String perfil, String nome, String valor, String... opcoes)
	{
		return Main.perfis.containsKey(perfil) ? vincular(Main.valoresPerfil, perfil, nome, valor) : "N";
	}

	/** Rows [login] of the users linked to the value. */
	public Vector<Vector<String>> UsuarioValorInformacao(String nome, String valor)
	{
		Vector<Vector<String>> linhas = new Vector<>();
		for (String login : Main.valoresUsuario.keySet())
		{
			if (valores(Main.valoresUsuario, login, nome).contains(valor))
			{
				linhas.add(Main.linha(login));
			}
		}
		return linhas;
	}

	public String ExcluirUsuarioValor(String chave, String nome, String valor)
	{
		return Main.resposta(valores(Main.valoresUsuario, chave, nome).remove(valor));
	}

	/** Rows [nome], one for each information the user has values of. */
	public Vector<Vector<String>> InformacoesUsuario(String login)
	{
		Vector<Vector<String>> linhas = new Vector<>();
		for (Map.Entry<String, Set<String>> informacao : Main.valoresUsuario.getOrDefault(login, new HashMap<>()).entrySet())
		{
			if (!informacao.getValue().isEmpty())
			{
				linhas.add(Main.linha(informacao.getKey()));
			}
		}
		return linhas;
	}

	public String ExcluirUsuaValInfoAll(String login, String nome, String opcao)
	{
		Main.valoresUsuario.getOrDefault(login, new HashMap<>()).remove(nome);
		return "S";
	}

	/** Rows [valor, descricao, nome] of the user's values. */
	public Vector<Vector<String>> InformacoesValoresUsuario(String login)
	{
		Vector<Vector<String>> linhas = new Vector<>();
		for (Map.Entry<String, Set<String>> informacao : Main.valoresUsuario.getOrDefault(login, new HashMap<>()).entrySet())
		{
			for (String valor : informacao.getValue())
			{
				linhas.add(Main.linha(valor, Main.informacoes.get(informacao.getKey()).get(valor), informacao.getKey()));
			}
		}
		return linhas;
	}

	/** The user's values of the information, his own and his profiles', joined by SEPARADOR. */
	public String ValoresInformacaoUsuario(String nome, String login)
	{
		Set<String> todos = new TreeSet<>(valores(Main.valoresUsuario, login, nome));
		for (String perfil : Main.perfisUsuario.getOrDefault(login, new HashSet<>()))
		{
			todos.addAll(valores(Main.valoresPerfil, perfil, nome));
		}
		return String.join(SEPARADOR, todos);
	}
}
