// Stand-in for the access-control server's client library (stubs/, not the real one): the
// directory's users, the external users and the users' profiles.
package ControleAcesso;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ModPrincipal
{
	/** campos[0] (and campos[2]) is the login, campos[3] the password; the other fields are not kept. */
	public String IncluirUsuarioExterno(String... campos)
	{
		if (Main.senhas.containsKey(campos[0]))
		{
			return "N";
		}
		Main.senhas.put(campos[0], campos[3]);
		Main.externos.add(campos[0]);
		return "S";
	}

	public String UsuarioExterno(String login)
	{
		return Main.resposta(Main.externos.contains(login));
	}

	/** Rows [login] of every user. */
	public Vector<Vector<String>> UsuariosSistema()
	{
		return Main.linhas(Main.senhas.keySet());
	}

	/** Rows [codigo, nome], one for each of the profiles. */
	private static Vector<Vector<String>> linhasPerfis(Collection<String> codigos)
	{
		Vector<Vector<String>> linhas = new Vector<>();
		for (String codigo : codigos)
		{
			linhas.add(Main.linha(codigo, Main.perfis.get(codigo)));
		}
		return linhas;
	}

	public Vector<Vector<String>> PerfilSistema()
	{
		return linhasPerfis(Main.perfis.keySet());
	}

	public Vector<Vector<String>> PerfilUsuarioSist(String login)
	{
		return linhasPerfis(Main.perfisUsuario.getOrDefault(login, new HashSet<>()));
	}

	public String IncluirPerfilUsuario(String login, String codigoPerfil, String opcao)
	{
		if (!Main.senhas.containsKey(login) || !Main.perfis.containsKey(codigoPerfil))
		{
			return "N";
		}
		Main.perfisUsuario.computeIfAbsent(login, l -> new HashSet<>()).add(codigoPerfil);
		return "S";
	}

	public String ExcluirUsuaPerfilAll(String login)
	{
		Main.perfisUsuario.remove(login);
		return "S";
	}

	public String Verif_UsuarioPerfil(String codigoPerfil, String login)
	{
		return Main.resposta(Main.perfisUsuario.getOrDefault(login, new HashSet<>()).contains(codigoPerfil));
	}

	/** Rows [login] of the profile's users. */
	public Vector<Vector<String>> UsuariosPerfil(String codigoPerfil)
	{
		Vector<Vector<String>> linhas = new Vector<>();
		for (Map.Entry<String, Set<String>> usuario : Main.perfisUsuario.entrySet())
		{
			if (usuario.getValue().contains(codigoPerfil))
			{
				linhas.add(Main.linha(usuario.getKey()));
			}
		}
		return linhas;
	}
}
